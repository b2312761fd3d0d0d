/*
 * Binds the four views of a TaxiPricingAdapter.Holder, fills its two colour fields and clears the
 * views on unbind. bind finds and casts each required view by id. It then takes the Context from
 * the source and reads grey_200 and white through that context's theme into altColor and
 * mainColor. The returned InnerUnbinder nulls only the view fields and refuses a second unbind.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class TaxiPricingAdapter$Holder$$ViewBinder<T extends TaxiPricingAdapter.Holder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.taxi_destination, "field 'txtDestinazione'");
    target.txtDestinazione = finder.castView(view, R.id.taxi_destination, "field 'txtDestinazione'");
    view = finder.findRequiredView(source, R.id.taxi_map, "field 'imgMap'");
    target.imgMap = finder.castView(view, R.id.taxi_map, "field 'imgMap'");
    view = finder.findRequiredView(source, R.id.taxi_price, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, R.id.taxi_price, "field 'txtPrice'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'background'");
    target.background = finder.castView(view, R.id.main_layout, "field 'background'");
    // The colours come from resources, not from the row's views, so they need the source's
    // Context, Resources and Theme; passing the theme lets themed colour resources resolve.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.altColor = Utils.getColor(res, theme, R.color.grey_200);
    target.mainColor = Utils.getColor(res, theme, R.color.white);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TaxiPricingAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * altColor and mainColor are primitive ints that hold no view reference, so they are left as
     * they are.
     */
    protected void unbind(T target) {
      target.txtDestinazione = null;
      target.imgMap = null;
      target.txtPrice = null;
      target.background = null;
    }
  }
}
