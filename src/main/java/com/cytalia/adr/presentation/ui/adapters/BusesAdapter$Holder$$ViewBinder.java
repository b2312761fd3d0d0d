/*
 * Fills a BusesAdapter.Holder's five row TextViews from source by id. It also resolves two grey
 * colours through the context's resources and theme and stores them on the holder, where they are
 * used to stripe the rows. The returned InnerUnbinder clears only the view fields on unbind, and
 * the colour ints stay set because they are plain values.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class BusesAdapter$Holder$$ViewBinder<T extends BusesAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field name when its id is missing from the row layout, so
    // all five ids must be present.
    view = finder.findRequiredView(source, R.id.bus_time, "field 'txtBusTime'");
    target.txtBusTime = finder.castView(view, R.id.bus_time, "field 'txtBusTime'");
    view = finder.findRequiredView(source, R.id.bus_destination, "field 'txtBusDestination'");
    target.txtBusDestination = finder.castView(view, R.id.bus_destination, "field 'txtBusDestination'");
    view = finder.findRequiredView(source, R.id.bus_terminal, "field 'txtBusTerminal'");
    target.txtBusTerminal = finder.castView(view, R.id.bus_terminal, "field 'txtBusTerminal'");
    view = finder.findRequiredView(source, R.id.bus_operator, "field 'txtBusOperator'");
    target.txtBusOperator = finder.castView(view, R.id.bus_operator, "field 'txtBusOperator'");
    view = finder.findRequiredView(source, R.id.bus_comment, "field 'txtBusComment'");
    target.txtBusComment = finder.castView(view, R.id.bus_comment, "field 'txtBusComment'");
    // The context is taken from source, so the colours resolve against the theme that applies to
    // that row's view.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // grey_300 goes to altColor and grey_200 goes to mainColor. BusesAdapter applies altColor to
    // even positions and mainColor to odd ones.
    target.altColor = Utils.getColor(res, theme, R.color.grey_300);
    target.mainColor = Utils.getColor(res, theme, R.color.grey_200);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BusesAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against unbinding twice, since target is set to null right after the fields are
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * altColor and mainColor are ints, so they are not reset here and keep their values after
     * unbinding.
     */
    protected void unbind(T target) {
      target.txtBusTime = null;
      target.txtBusDestination = null;
      target.txtBusTerminal = null;
      target.txtBusOperator = null;
      target.txtBusComment = null;
    }
  }
}
