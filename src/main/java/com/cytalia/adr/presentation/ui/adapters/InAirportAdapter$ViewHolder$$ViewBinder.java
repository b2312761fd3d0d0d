/*
 * Binds the single text view of an in-airport menu row to InAirportAdapter.ViewHolder.name and
 * clears it on unbind. bind finds the view by id through the Finder, casts it to the field type
 * and returns an InnerUnbinder that remembers the target; unbinding nulls the field.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class InAirportAdapter$ViewHolder$$ViewBinder<T extends InAirportAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.textView_menu_item, "field 'name'");
    target.name = finder.castView(view, R.id.textView_menu_item, "field 'name'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends InAirportAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Throws on a second call, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.name = null;
    }
  }
}
