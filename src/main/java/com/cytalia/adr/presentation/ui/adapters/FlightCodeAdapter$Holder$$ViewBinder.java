/*
 * Connects the two text fields of a FlightCodeAdapter.Holder to their views by id through the
 * Finder, with a lookup and then a cast for each. It returns an unbinder that sets both fields to
 * null on its first unbind call and throws on any later call.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class FlightCodeAdapter$Holder$$ViewBinder<T extends FlightCodeAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_code, "field 'flightCode'");
    target.flightCode = finder.castView(view, R.id.item_code, "field 'flightCode'");
    view = finder.findRequiredView(source, R.id.item_place, "field 'flightPlace'");
    target.flightPlace = finder.castView(view, R.id.item_place, "field 'flightPlace'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FlightCodeAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so the bindings are cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same two fields that bind assigns. Keep the two methods in step.
     */
    protected void unbind(T target) {
      target.flightCode = null;
      target.flightPlace = null;
    }
  }
}
