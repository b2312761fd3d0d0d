/*
 * Butter Knife binder for AutoFragment. bind finds each of the fragment's nineteen view fields by
 * resource ID inside source, casts the view and assigns it. It then returns an unbinder that sets
 * the same nineteen fields back to null. Each lookup is required, so a layout that lacks one of
 * these IDs makes bind fail at that field, and the fields assigned before it stay set. Unbinding
 * is allowed only once per bind.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

public class AutoFragment$$ViewBinder<T extends AutoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created with the target before any lookup. A subclass can override
    // createUnbinder to return an InnerUnbinder subclass that also clears fields of its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is used only in the error message when the ID is missing.
    // castView then casts to the field's declared type, so a view of the wrong class under that ID
    // fails at that point.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.highway_button, "field 'btnHighWay'");
    target.btnHighWay = finder.castView(view, R.id.highway_button, "field 'btnHighWay'");
    view = finder.findRequiredView(source, R.id.travel_times_table, "field 'travelTimesTable'");
    target.travelTimesTable = finder.castView(view, R.id.travel_times_table, "field 'travelTimesTable'");
    view = finder.findRequiredView(source, R.id.traffic_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.traffic_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.server_error, "field 'lvServer'");
    target.lvServer = finder.castView(view, R.id.server_error, "field 'lvServer'");
    view = finder.findRequiredView(source, R.id.no_data_error, "field 'txtNoDataFound'");
    target.txtNoDataFound = finder.castView(view, R.id.no_data_error, "field 'txtNoDataFound'");
    view = finder.findRequiredView(source, R.id.btn_retry, "field 'btnRetry'");
    target.btnRetry = finder.castView(view, R.id.btn_retry, "field 'btnRetry'");
    view = finder.findRequiredView(source, R.id.traffic_time_table, "field 'llTrafficTimeTable'");
    target.llTrafficTimeTable = finder.castView(view, R.id.traffic_time_table, "field 'llTrafficTimeTable'");
    view = finder.findRequiredView(source, R.id.transporation_static_content, "field 'llStaticContent'");
    target.llStaticContent = finder.castView(view, R.id.transporation_static_content, "field 'llStaticContent'");
    view = finder.findRequiredView(source, R.id.static_img, "field 'imgStaticText'");
    target.imgStaticText = finder.castView(view, R.id.static_img, "field 'imgStaticText'");
    view = finder.findRequiredView(source, R.id.static_desc, "field 'txtStaticDesc'");
    target.txtStaticDesc = finder.castView(view, R.id.static_desc, "field 'txtStaticDesc'");
    view = finder.findRequiredView(source, R.id.static_links, "field 'linkslist'");
    target.linkslist = finder.castView(view, R.id.static_links, "field 'linkslist'");
    view = finder.findRequiredView(source, R.id.txt_orario, "field 'txtOrario'");
    target.txtOrario = finder.castView(view, R.id.txt_orario, "field 'txtOrario'");
    view = finder.findRequiredView(source, R.id.txt_calendario, "field 'txt_calendar'");
    target.txt_calendar = finder.castView(view, R.id.txt_calendario, "field 'txt_calendar'");
    view = finder.findRequiredView(source, R.id.rl_calendar, "field 'rl_calendar'");
    target.rl_calendar = finder.castView(view, R.id.rl_calendar, "field 'rl_calendar'");
    view = finder.findRequiredView(source, R.id.rl_hours, "field 'rl_hours'");
    target.rl_hours = finder.castView(view, R.id.rl_hours, "field 'rl_hours'");
    view = finder.findRequiredView(source, R.id.txt_destination, "field 'txtDestinazione'");
    target.txtDestinazione = finder.castView(view, R.id.txt_destination, "field 'txtDestinazione'");
    view = finder.findRequiredView(source, R.id.rl_destination, "field 'rl_destinazione'");
    target.rl_destinazione = finder.castView(view, R.id.rl_destination, "field 'rl_destinazione'");
    view = finder.findRequiredView(source, R.id.ll_myway_download, "field 'll_button_my_way'");
    target.ll_button_my_way = finder.castView(view, R.id.ll_myway_download, "field 'll_button_my_way'");
    // The caller keeps this unbinder and later calls unbind on it to release the views.
    return unbinder;
  }

  /**
   * Protected hook so subclasses can supply their own unbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AutoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws
      // IllegalStateException instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means the unbinder no longer holds on to the fragment.
      target = null;
    }

    /**
     * Clears every field that bind assigned, so the fragment stops referring to views from the old
     * layout.
     */
    protected void unbind(T target) {
      target.progressBar = null;
      target.btnHighWay = null;
      target.travelTimesTable = null;
      target.llContent = null;
      target.lvServer = null;
      target.txtNoDataFound = null;
      target.btnRetry = null;
      target.llTrafficTimeTable = null;
      target.llStaticContent = null;
      target.imgStaticText = null;
      target.txtStaticDesc = null;
      target.linkslist = null;
      target.txtOrario = null;
      target.txt_calendar = null;
      target.rl_calendar = null;
      target.rl_hours = null;
      target.txtDestinazione = null;
      target.rl_destinazione = null;
      target.ll_button_my_way = null;
    }
  }
}
