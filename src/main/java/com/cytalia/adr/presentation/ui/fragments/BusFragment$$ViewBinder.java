/*
 * Connects BusFragment's fields to the views of its layout and clears them again. bind looks up
 * each required view by id in source, casts it to the field's type and stores it on the target. It
 * returns an InnerUnbinder, obtained from createUnbinder, that holds the same target. Calling
 * unbind on that object sets every bound field back to null and then drops the target, so a second
 * unbind throws.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.support.constraint.ConstraintLayout;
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

/**
 * The type parameter lets the same binder serve BusFragment and any subclass of it, which is why
 * the bound fields must be reachable from this package rather than private.
 */
public class BusFragment$$ViewBinder<T extends BusFragment> implements ViewBinder<T> {
  /**
   * source is what the Finder searches; BusFragment passes its freshly inflated layout through
   * ButterKnife.bind(this, v). A missing id or a view of the wrong type stops binding with an
   * error that quotes the field text given as the last argument, and fields assigned before that
   * point stay set.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup but is returned only if every lookup and cast
    // succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // view is scratch space reused for each lookup before its cast.
    View view;
    // The quoted field text is used only to word the error message when the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.bus_table, "field 'busTable'");
    target.busTable = (RecyclerView) finder.castView(view, R.id.bus_table, "field 'busTable'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.bus_content, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.bus_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.go_to_path_btn, "field 'btnShowPath'");
    target.btnShowPath = (Button) finder.castView(view, R.id.go_to_path_btn, "field 'btnShowPath'");
    view = finder.findRequiredView(source, R.id.server_error, "field 'lvServer'");
    target.lvServer = (LinearLayout) finder.castView(view, R.id.server_error, "field 'lvServer'");
    view = finder.findRequiredView(source, R.id.no_data_error, "field 'txtNoDataFound'");
    target.txtNoDataFound = (TextView) finder.castView(view, R.id.no_data_error, "field 'txtNoDataFound'");
    view = finder.findRequiredView(source, R.id.btn_retry, "field 'btnRetry'");
    target.btnRetry = (Button) finder.castView(view, R.id.btn_retry, "field 'btnRetry'");
    view = finder.findRequiredView(source, R.id.map_container, "field 'llMap'");
    target.llMap = (LinearLayout) finder.castView(view, R.id.map_container, "field 'llMap'");
    view = finder.findRequiredView(source, R.id.bus_time_table, "field 'llBustTimeTable'");
    target.llBustTimeTable = (LinearLayout) finder.castView(view, R.id.bus_time_table, "field 'llBustTimeTable'");
    view = finder.findRequiredView(source, R.id.transporation_static_content, "field 'llStaticContent'");
    target.llStaticContent = (LinearLayout) finder.castView(view, R.id.transporation_static_content, "field 'llStaticContent'");
    view = finder.findRequiredView(source, R.id.static_desc, "field 'txtStaticDesc'");
    target.txtStaticDesc = (WebView) finder.castView(view, R.id.static_desc, "field 'txtStaticDesc'");
    view = finder.findRequiredView(source, R.id.static_links, "field 'linkslist'");
    target.linkslist = (ListView) finder.castView(view, R.id.static_links, "field 'linkslist'");
    view = finder.findRequiredView(source, R.id.static_img, "field 'imgStaticText'");
    target.imgStaticText = (ImageView) finder.castView(view, R.id.static_img, "field 'imgStaticText'");
    view = finder.findRequiredView(source, R.id.txt_orario, "field 'txtOrario'");
    target.txtOrario = (TextView) finder.castView(view, R.id.txt_orario, "field 'txtOrario'");
    view = finder.findRequiredView(source, R.id.txt_calendario, "field 'txt_calendar'");
    target.txt_calendar = (TextView) finder.castView(view, R.id.txt_calendario, "field 'txt_calendar'");
    view = finder.findRequiredView(source, R.id.rl_calendar, "field 'rl_calendar'");
    target.rl_calendar = (RelativeLayout) finder.castView(view, R.id.rl_calendar, "field 'rl_calendar'");
    view = finder.findRequiredView(source, R.id.rl_hours, "field 'rl_hours'");
    target.rl_hours = (RelativeLayout) finder.castView(view, R.id.rl_hours, "field 'rl_hours'");
    view = finder.findRequiredView(source, R.id.txt_destination, "field 'txtDestinazione'");
    target.txtDestinazione = (TextView) finder.castView(view, R.id.txt_destination, "field 'txtDestinazione'");
    view = finder.findRequiredView(source, R.id.rl_destination, "field 'rl_destinazione'");
    target.rl_destinazione = (RelativeLayout) finder.castView(view, R.id.rl_destination, "field 'rl_destinazione'");
    view = finder.findRequiredView(source, R.id.destinationChoicer, "field 'clMainChooser'");
    target.clMainChooser = (ConstraintLayout) finder.castView(view, R.id.destinationChoicer, "field 'clMainChooser'");
    view = finder.findRequiredView(source, R.id.rlDate, "field 'rlFilterContainer'");
    target.rlFilterContainer = (RelativeLayout) finder.castView(view, R.id.rlDate, "field 'rlFilterContainer'");
    view = finder.findRequiredView(source, R.id.map_search_fragment_categories_recycler_view, "field 'rvDestinations'");
    target.rvDestinations = (RecyclerView) finder.castView(view, R.id.map_search_fragment_categories_recycler_view, "field 'rvDestinations'");
    view = finder.findRequiredView(source, R.id.map_search_header_bottom_annulla, "field 'destinationHeaderBottomAnnulla'");
    target.destinationHeaderBottomAnnulla = (Button) finder.castView(view, R.id.map_search_header_bottom_annulla, "field 'destinationHeaderBottomAnnulla'");
    view = finder.findRequiredView(source, R.id.map_search_header_bottom_conferma, "field 'destinationHeaderBottomConferma'");
    target.destinationHeaderBottomConferma = (Button) finder.castView(view, R.id.map_search_header_bottom_conferma, "field 'destinationHeaderBottomConferma'");
    // Every view here is looked up as required, none as optional, so the layout must contain each
    // of these ids.
    view = finder.findRequiredView(source, R.id.map_search_header_bottom_backgroundView, "field 'destinationHeaderBottomBackgroundView'");
    // No cast is needed because the field is declared as a plain View.
    target.destinationHeaderBottomBackgroundView = view;
    return unbinder;
  }

  /**
   * Hook for subclasses: overriding it can return an InnerUnbinder subclass that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind is called; being static, it keeps no reference to the
   * binder that made it.
   */
  protected static class InnerUnbinder<T extends BusFragment> implements Unbinder {
    /**
     * A null value marks the bindings as already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Being final, this keeps the cleared check and the reset of target together; subclasses
     * change only the field clearing in unbind(T).
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is dropped, since unbind(T) needs the reference.
      unbind(target);
      target = null;
    }

    /**
     * Sets each field that bind assigned back to null, in the same order, so the fragment no
     * longer holds any view once this runs.
     */
    protected void unbind(T target) {
      target.busTable = null;
      target.progressBar = null;
      target.llContent = null;
      target.btnShowPath = null;
      target.lvServer = null;
      target.txtNoDataFound = null;
      target.btnRetry = null;
      target.llMap = null;
      target.llBustTimeTable = null;
      target.llStaticContent = null;
      target.txtStaticDesc = null;
      target.linkslist = null;
      target.imgStaticText = null;
      target.txtOrario = null;
      target.txt_calendar = null;
      target.rl_calendar = null;
      target.rl_hours = null;
      target.txtDestinazione = null;
      target.rl_destinazione = null;
      target.clMainChooser = null;
      target.rlFilterContainer = null;
      target.rvDestinations = null;
      target.destinationHeaderBottomAnnulla = null;
      target.destinationHeaderBottomConferma = null;
      target.destinationHeaderBottomBackgroundView = null;
    }
  }
}
