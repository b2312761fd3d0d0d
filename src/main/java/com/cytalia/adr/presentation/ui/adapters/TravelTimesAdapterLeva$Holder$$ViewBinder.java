/*
 * Wires a TravelTimesAdapterLeva.Holder to its row view. bind looks up four required views by id,
 * casts each one to its field type, and turns two color resources into int fields on the holder.
 * It returns an InnerUnbinder that can null the view fields once.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class TravelTimesAdapterLeva$Holder$$ViewBinder<T extends TravelTimesAdapterLeva.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is not in the source, and castView throws if the view has
    // the wrong type; the quoted field name is used only in those error messages.
    view = finder.findRequiredView(source, R.id.destination, "field 'txtDestination'");
    target.txtDestination = (TextView) finder.castView(view, R.id.destination, "field 'txtDestination'");
    view = finder.findRequiredView(source, R.id.via, "field 'txtVia'");
    target.txtVia = (TextView) finder.castView(view, R.id.via, "field 'txtVia'");
    view = finder.findRequiredView(source, R.id.eta, "field 'txtEta'");
    target.txtEta = (TextView) finder.castView(view, R.id.eta, "field 'txtEta'");
    view = finder.findRequiredView(source, R.id.background, "field 'll_background'");
    target.ll_background = (LinearLayout) finder.castView(view, R.id.background, "field 'll_background'");
    // Colors are resolved through the source's context resources and theme, so the holder stores
    // plain ARGB ints rather than resource ids.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.altColor = Utils.getColor(res, theme, R.color.grey_200);
    target.mainColor = Utils.getColor(res, theme, R.color.white);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TravelTimesAdapterLeva.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first call, so a second unbind throws instead of touching
      // a detached holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the view fields are cleared; altColor and mainColor are ints and keep their values.
     */
    protected void unbind(T target) {
      target.txtDestination = null;
      target.txtVia = null;
      target.txtEta = null;
      target.ll_background = null;
    }
  }
}
