/*
 * Binds the link-flight search fragment's layout views, one string array and two colors into the
 * fragment's fields, and later clears the view fields again. bind looks up each view by id in the
 * given source, casts it to the field's type, then reads the array and colors through the source's
 * context and theme. The unbinder it returns keeps the fragment until its first unbind call, which
 * nulls the views and drops that reference; a second call throws.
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

public class LinkFlightBySearchFragment$$ViewBinder<T extends LinkFlightBySearchFragment> implements ViewBinder<T> {
  /**
   * Each view goes through findRequiredView then castView, and the quoted text names the field in
   * the exception raised when the id is absent from the layout or the view has another type.
   * Assignments run top to bottom, so if one lookup throws, the fields set before it stay set and
   * the rest stay untouched.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.manual_search_layout_header, "field 'manualSearchLayoutHeader'");
    target.manualSearchLayoutHeader = (RelativeLayout) finder.castView(view, R.id.manual_search_layout_header, "field 'manualSearchLayoutHeader'");
    view = finder.findRequiredView(source, R.id.manual_flight_search_btn_retry, "field 'btnRetry'");
    target.btnRetry = (Button) finder.castView(view, R.id.manual_flight_search_btn_retry, "field 'btnRetry'");
    view = finder.findRequiredView(source, R.id.manual_flight_search_no_data, "field 'txtNoData'");
    target.txtNoData = (TextView) finder.castView(view, R.id.manual_flight_search_no_data, "field 'txtNoData'");
    view = finder.findRequiredView(source, R.id.manual_flight_search_server_error, "field 'lvServerError'");
    target.lvServerError = (LinearLayout) finder.castView(view, R.id.manual_flight_search_server_error, "field 'lvServerError'");
    view = finder.findRequiredView(source, R.id.manual_search_progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.manual_search_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.manual_search_fragment_recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.manual_search_fragment_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.manual_search_txt_fiumicino, "field 'manualSearchTxtFiumicino'");
    target.manualSearchTxtFiumicino = (TextView) finder.castView(view, R.id.manual_search_txt_fiumicino, "field 'manualSearchTxtFiumicino'");
    view = finder.findRequiredView(source, R.id.manual_search_txt_ciampino, "field 'manualSearchTxtCiampino'");
    target.manualSearchTxtCiampino = (TextView) finder.castView(view, R.id.manual_search_txt_ciampino, "field 'manualSearchTxtCiampino'");
    view = finder.findRequiredView(source, R.id.manual_search_txt_departures, "field 'manualSearchTxtDepartures'");
    target.manualSearchTxtDepartures = (TextView) finder.castView(view, R.id.manual_search_txt_departures, "field 'manualSearchTxtDepartures'");
    view = finder.findRequiredView(source, R.id.manual_search_txt_arrival, "field 'manualSearchTxtArrival'");
    target.manualSearchTxtArrival = (TextView) finder.castView(view, R.id.manual_search_txt_arrival, "field 'manualSearchTxtArrival'");
    view = finder.findRequiredView(source, R.id.manual_search_txt_date, "field 'manualSearchTxtDate'");
    target.manualSearchTxtDate = (TextView) finder.castView(view, R.id.manual_search_txt_date, "field 'manualSearchTxtDate'");
    view = finder.findRequiredView(source, R.id.manual_search_txt_how_to_layout, "field 'manualSearchTxtHowTo'");
    target.manualSearchTxtHowTo = (RelativeLayout) finder.castView(view, R.id.manual_search_txt_how_to_layout, "field 'manualSearchTxtHowTo'");
    view = finder.findRequiredView(source, R.id.mainFragmentImgScan, "field 'mainFragmentImgScan'");
    target.mainFragmentImgScan = (ImageView) finder.castView(view, R.id.mainFragmentImgScan, "field 'mainFragmentImgScan'");
    view = finder.findRequiredView(source, R.id.manual_search_edt_search, "field 'manualSearchEdtSearch'");
    target.manualSearchEdtSearch = (SearchView) finder.castView(view, R.id.manual_search_edt_search, "field 'manualSearchEdtSearch'");
    // Resources come from the source's context, and Utils.getColor resolves the two color ids
    // against that context's theme.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.trackFlightPopoverList = res.getStringArray(R.array.tack_Flight_popupover_list);
    target.endColor = Utils.getColor(res, theme, R.color.endGrediantBlue);
    target.startColor = Utils.getColor(res, theme, R.color.colorPrimaryBlue);
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass can supply its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LinkFlightBySearchFragment> implements Unbinder {
    /**
     * Set to null by the first unbind; that null is what lets a second call be detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the guard can't be bypassed: the fields are cleared once, and the unbinder then
     * releases the fragment.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only view fields are nulled; trackFlightPopoverList, startColor and endColor keep their
     * values after unbinding.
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
      target.manualSearchTxtDate = null;
      target.manualSearchTxtHowTo = null;
      target.mainFragmentImgScan = null;
      target.manualSearchEdtSearch = null;
    }
  }
}
