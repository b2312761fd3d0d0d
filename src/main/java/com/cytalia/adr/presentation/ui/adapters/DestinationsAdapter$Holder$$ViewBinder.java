/*
 * Looks up the view with id item_category in source and casts it into the destination holder's
 * itemCategory field. It returns an unbinder that later sets that field back to null. bind has to
 * run before unbinding, and each unbinder can clear its holder only once.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class DestinationsAdapter$Holder$$ViewBinder<T extends DestinationsAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_category, "field 'itemCategory'");
    target.itemCategory = finder.castView(view, R.id.item_category, "field 'itemCategory'");
    return unbinder;
  }

  protected static class InnerUnbinder<T extends DestinationsAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled just below, a second unbind call on the same unbinder reaches
      // this check and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.itemCategory = null;
    }
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }
}
