/*
 * Fills a TravelTimesAdapter.Holder with its four text views, looked up by id in the row view,
 * plus two row shades resolved through the context's theme. The returned unbinder clears the four
 * view fields exactly once. The Holder constructor reaches this class through ButterKnife.bind.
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

public class TravelTimesAdapter$Holder$$ViewBinder<T extends TravelTimesAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A missing id or a view that is not a TextView fails the bind, with an error quoting the
    // field name given here.
    target.txtOrigin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.origin,
        "field 'txtOrigin'"), R.id.origin, "field 'txtOrigin'");
    target.txtDestination = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.destination,
        "field 'txtDestination'"), R.id.destination, "field 'txtDestination'");
    target.txtVia = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.via, "field 'txtVia'"),
        R.id.via, "field 'txtVia'");
    target.txtEta = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.eta, "field 'txtEta'"),
        R.id.eta, "field 'txtEta'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Same pair of shades as the first train row: grey_300 for altColor, grey_200 for mainColor.
    target.altColor = Utils.getColor(res, theme, R.color.grey_300);
    target.mainColor = Utils.getColor(res, theme, R.color.grey_200);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TravelTimesAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Calling unbind twice throws, since target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The int shades are left as they are; only the views are released.
     */
    protected void unbind(T target) {
      target.txtOrigin = null;
      target.txtDestination = null;
      target.txtVia = null;
      target.txtEta = null;
    }
  }
}
