/*
 * Binds the single itemCategory TextView of a SearchMapCategoriesAdapter.Holder by its resource id
 * and returns an Unbinder that nulls it again. The unbinder keeps the holder only until the first
 * unbind(), and a second call throws IllegalStateException.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class SearchMapCategoriesAdapter$Holder$$ViewBinder<T extends SearchMapCategoriesAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // Throws instead of returning null if item_category is missing from the row; the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.item_category, "field 'itemCategory'");
    target.itemCategory = finder.castView(view, R.id.item_category, "field 'itemCategory'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchMapCategoriesAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.itemCategory = null;
    }
  }
}
