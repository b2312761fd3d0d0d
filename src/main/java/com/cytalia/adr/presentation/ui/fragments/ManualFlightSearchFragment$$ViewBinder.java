/*
 * Connects the flight search fragment to its layout. `bind` finds each required view in the source
 * by resource id, casts it to the field's declared type and stores it on the fragment. It then
 * reads a string array and two colors from the resources and theme of the source's context. `bind`
 * returns an `InnerUnbinder` that holds the fragment; calling `unbind` on it nulls the view fields
 * once and leaves the array and colors in place.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * Binder for `ManualFlightSearchFragment` or any subclass of it; the type parameter lets the same
 * code fill the fields on a subtype.
 */
public class ManualFlightSearchFragment$$ViewBinder<T extends com.cytalia.adr.presentation.ui.fragments.ManualFlightSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, through the overridable `createUnbinder`, so a
    // subclass can return its own `InnerUnbinder` that clears more fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // `findRequiredView` fails with an error that names the quoted field when the id is missing
    // from the inflated layout, so each of these views must be present in that layout.
    view = finder.findRequiredView(source, R.id.manual_search_layout_header, "field 'manualSearchLayoutHeader'");
    // `castView` converts the found view to the field's declared type, such as `RelativeLayout`
    // here; a layout element of another type fails with the same field description.
    target.manualSearchLayoutHeader = finder.castView(view, R.id.manual_search_layout_header, "field 'manualSearchLayoutHeader'");
    view = finder.findRequiredView(source, R.id.manual_flight_search_btn_retry, "field 'btnRetry'");
    target.btnRetry = finder.castView(view, R.id.manual_flight_search_btn_retry, "field 'btnRetry'");
    view = finder.findRequiredView(source, R.id.manual_flight_search_no_data, "field 'txtNoData'");
    target.txtNoData = finder.castView(view, R.id.manual_flight_search_no_data, "field 'txtNoData'");
    view = finder.findRequiredView(source, R.id.manual_flight_search_server_error, "field 'lvServerError'");
    target.lvServerError = finder.castView(view, R.id.manual_flight_search_server_error, "field 'lvServerError'");
    view = finder.findRequiredView(source, R.id.manual_search_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.manual_search_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.manual_search_fragment_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.manual_search_fragment_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.manual_search_txt_fiumicino, "field 'manualSearchTxtFiumicino'");
    target.manualSearchTxtFiumicino = finder.castView(view, R.id.manual_search_txt_fiumicino, "field 'manualSearchTxtFiumicino'");
    view = finder.findRequiredView(source, R.id.manual_search_txt_ciampino, "field 'manualSearchTxtCiampino'");
    target.manualSearchTxtCiampino = finder.castView(view, R.id.manual_search_txt_ciampino, "field 'manualSearchTxtCiampino'");
    view = finder.findRequiredView(source, R.id.manual_search_txt_departures, "field 'manualSearchTxtDepartures'");
    target.manualSearchTxtDepartures = finder.castView(view, R.id.manual_search_txt_departures, "field 'manualSearchTxtDepartures'");
    view = finder.findRequiredView(source, R.id.manual_search_txt_arrival, "field 'manualSearchTxtArrival'");
    target.manualSearchTxtArrival = finder.castView(view, R.id.manual_search_txt_arrival, "field 'manualSearchTxtArrival'");
    view = finder.findRequiredView(source, R.id.manual_search_txt_how_to_layout, "field 'manualSearchTxtHowTo'");
    target.manualSearchTxtHowTo = finder.castView(view, R.id.manual_search_txt_how_to_layout, "field 'manualSearchTxtHowTo'");
    view = finder.findRequiredView(source, R.id.mainFragmentImgScan, "field 'mainFragmentImgScan'");
    target.mainFragmentImgScan = finder.castView(view, R.id.mainFragmentImgScan, "field 'mainFragmentImgScan'");
    view = finder.findRequiredView(source, R.id.manual_search_edt_search, "field 'manualSearchEdtSearch'");
    target.manualSearchEdtSearch = finder.castView(view, R.id.manual_search_edt_search, "field 'manualSearchEdtSearch'");
    view = finder.findRequiredView(source, R.id.txt_select_airpot, "field 'txtSelectAirport'");
    target.txtSelectAirport = finder.castView(view, R.id.txt_select_airpot, "field 'txtSelectAirport'");
    view = finder.findRequiredView(source, R.id.rlChooseAirport, "field 'rlChooseAirport'");
    target.rlChooseAirport = finder.castView(view, R.id.rlChooseAirport, "field 'rlChooseAirport'");
    view = finder.findRequiredView(source, R.id.txt_orario, "field 'txtOrario'");
    target.txtOrario = finder.castView(view, R.id.txt_orario, "field 'txtOrario'");
    view = finder.findRequiredView(source, R.id.txt_calendario, "field 'manualSearchTxtDate'");
    target.manualSearchTxtDate = finder.castView(view, R.id.txt_calendario, "field 'manualSearchTxtDate'");
    view = finder.findRequiredView(source, R.id.rl_calendar, "field 'rl_calendar'");
    target.rl_calendar = finder.castView(view, R.id.rl_calendar, "field 'rl_calendar'");
    view = finder.findRequiredView(source, R.id.rl_hours, "field 'rl_hours'");
    target.rl_hours = finder.castView(view, R.id.rl_hours, "field 'rl_hours'");
    // Resource values come from the context of the source view. The theme is passed so that
    // `Utils.getColor` can resolve the colors through it.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // These three values are plain data, unlike the views, and `unbind` does not reset them, so
    // they stay usable after the views are released.
    target.trackFlightPopoverList = res.getStringArray(R.array.tack_Flight_popupover_list);
    target.endColor = Utils.getColor(res, theme, R.color.endGrediantBlue);
    target.startColor = Utils.getColor(res, theme, R.color.colorPrimaryBlue);
    return unbinder;
  }

  /**
   * Hook for subclasses; the default unbinder clears only the fields that `bind` sets.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps a reference to the fragment only until `unbind` runs, so a released fragment is not kept
   * alive through its unbinder.
   */
  protected static class InnerUnbinder<T extends com.cytalia.adr.presentation.ui.fragments.ManualFlightSearchFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once. After the first call `target` is null, so a second call throws
      // rather than doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each view field that `bind` assigned, in the same order. The resource array and the
     * two color ints are left untouched.
     */
    protected void unbind(T target) {
      target.manualSearchLayoutHeader = null;
      target.btnRetry = null;
      target.txtNoData = null;
      target.lvServerError = null;
      target.progressBar = null;
      target.recyclerView = null;
      target.manualSearchTxtFiumicino = null;
      target.manualSearchTxtCiampino = null;
      target.manualSearchTxtDepartures = null;
      target.manualSearchTxtArrival = null;
      target.manualSearchTxtHowTo = null;
      target.mainFragmentImgScan = null;
      target.manualSearchEdtSearch = null;
      target.txtSelectAirport = null;
      target.rlChooseAirport = null;
      target.txtOrario = null;
      target.manualSearchTxtDate = null;
      target.rl_calendar = null;
      target.rl_hours = null;
    }
  }
}
