/*
 * Binds the popup list row holder's single name TextView from the source by resource id. It
 * returns an unbinder that later sets that field back to null, and unbinding twice throws
 * IllegalStateException.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class CategoryPopupOverListAdapter$ViewHolder$$ViewBinder<T extends CategoryPopupOverListAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView fails for a missing id and castView for a view that isn't a TextView, and
   * each names the field in its message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CategoryPopupOverListAdapter.ViewHolder> implements Unbinder {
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
      target.name = null;
    }
  }
}
