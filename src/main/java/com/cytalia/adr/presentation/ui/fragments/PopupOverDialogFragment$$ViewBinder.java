/*
 * Binds the four views of the category popup layout into the fields of a PopupOverDialogFragment,
 * and clears them again. bind looks up each required view by id through ButterKnife's Finder,
 * casts it and stores it on the target. It then returns an InnerUnbinder holding that target, and
 * calling unbind on that nulls the same four fields.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class PopupOverDialogFragment$$ViewBinder<T extends PopupOverDialogFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Finder puts the quoted field name into its error when the view is missing or has the wrong
    // type. The popupover_text id fills the popoverTitle field.
    view = finder.findRequiredView(source, R.id.category_listView, "field 'categoryListView'");
    target.categoryListView = (ListView) finder.castView(view, R.id.category_listView, "field 'categoryListView'");
    view = finder.findRequiredView(source, R.id.popupoverTitleImageView, "field 'popoverTitleImageView'");
    target.popoverTitleImageView = (ImageView) finder.castView(view, R.id.popupoverTitleImageView, "field 'popoverTitleImageView'");
    view = finder.findRequiredView(source, R.id.popupover_text, "field 'popoverTitle'");
    target.popoverTitle = (TextView) finder.castView(view, R.id.popupover_text, "field 'popoverTitle'");
    view = finder.findRequiredView(source, R.id.popupoverTitleTextView, "field 'popupoverTitleTextView'");
    target.popupoverTitleTextView = (TextView) finder.castView(view, R.id.popupoverTitleTextView, "field 'popupoverTitleTextView'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PopupOverDialogFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.categoryListView = null;
      target.popoverTitleImageView = null;
      target.popoverTitle = null;
      target.popupoverTitleTextView = null;
    }
  }
}
