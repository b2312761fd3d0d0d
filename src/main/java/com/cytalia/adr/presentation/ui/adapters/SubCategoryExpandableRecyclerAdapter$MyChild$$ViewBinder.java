/*
 * Binds a child row holder's views. bind() finds the item_category and layout views in the source
 * through the Finder, casts them into the target's itemCategory and layout fields, and returns an
 * unbinder that keeps the target. unbind() may run once. It clears both fields and forgets the
 * target, so a second call throws IllegalStateException.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class SubCategoryExpandableRecyclerAdapter$MyChild$$ViewBinder<T extends SubCategoryExpandableRecyclerAdapter.MyChild> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the target field that the Finder reports when this view cannot
    // be found or cast.
    view = finder.findRequiredView(source, R.id.item_category, "field 'itemCategory'");
    target.itemCategory = finder.castView(view, R.id.item_category, "field 'itemCategory'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SubCategoryExpandableRecyclerAdapter.MyChild> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The null target is the only marker that the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.itemCategory = null;
      target.layout = null;
    }
  }
}
