/*
 * Copies views from an inflated layout into MapSearchFragment's fields and clears them again
 * later. bind looks up each id in source through the Finder, casts the view to the field's
 * declared type and stores it on the target. It then resolves two color resources against the
 * context and theme behind source. It returns an InnerUnbinder that holds the target until unbind,
 * which nulls the view fields and drops the reference. The fragment binds in onCreateView and
 * unbinds in onDestroy, so its view fields are usable only between those two calls.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * Generic over the target type, so a subclass of MapSearchFragment can be bound with the same
 * lookups; the fields it writes are package-visible on the fragment, which is why this class
 * shares that package.
 */
public class MapSearchFragment$$ViewBinder<T extends com.cytalia.adr.presentation.ui.fragments.MapSearchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder captures the target first but is returned only after every lookup below
    // succeeds, so if a lookup throws, bind exits and the caller gets no unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so each id here must exist in the inflated layout; castView then checks the view
    // against the field's declared type, for example LinearLayout for loading_layout.
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.loading_layout, "field 'loading_layout'");
    view = finder.findRequiredView(source, R.id.map_search_layout_header, "field 'mapSearchLayoutHeader'");
    target.mapSearchLayoutHeader = finder.castView(view, R.id.map_search_layout_header, "field 'mapSearchLayoutHeader'");
    view = finder.findRequiredView(source, R.id.img_searchview, "field 'img_searchview'");
    target.img_searchview = finder.castView(view, R.id.img_searchview, "field 'img_searchview'");
    view = finder.findRequiredView(source, R.id.map_no_data_error, "field 'txtNoDataError'");
    target.txtNoDataError = finder.castView(view, R.id.map_no_data_error, "field 'txtNoDataError'");
    view = finder.findRequiredView(source, R.id.map_search_fragment_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.map_search_fragment_recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.map_search_server_error, "field 'lvServerError'");
    target.lvServerError = finder.castView(view, R.id.map_search_server_error, "field 'lvServerError'");
    view = finder.findRequiredView(source, R.id.map_search_layout_area, "field 'mapSearchLayoutArea'");
    target.mapSearchLayoutArea = finder.castView(view, R.id.map_search_layout_area, "field 'mapSearchLayoutArea'");
    view = finder.findRequiredView(source, R.id.map_search_img_arrow, "field 'mapSearchImgArrow'");
    target.mapSearchImgArrow = finder.castView(view, R.id.map_search_img_arrow, "field 'mapSearchImgArrow'");
    view = finder.findRequiredView(source, R.id.map_search_img_arrow_categories, "field 'mapSearchImgArrowCategories'");
    target.mapSearchImgArrowCategories = finder.castView(view, R.id.map_search_img_arrow_categories, "field 'mapSearchImgArrowCategories'");
    view = finder.findRequiredView(source, R.id.map_search_fragment_categories_recycler_view, "field 'mapSearchCategoriesRecyclerView'");
    target.mapSearchCategoriesRecyclerView = finder.castView(view, R.id.map_search_fragment_categories_recycler_view, "field 'mapSearchCategoriesRecyclerView'");
    view = finder.findRequiredView(source, R.id.map_search_header_bottom_annulla, "field 'mapSearchHeaderBottomAnnulla'");
    target.mapSearchHeaderBottomAnnulla = finder.castView(view, R.id.map_search_header_bottom_annulla, "field 'mapSearchHeaderBottomAnnulla'");
    view = finder.findRequiredView(source, R.id.map_search_header_bottom_conferma, "field 'mapSearchHeaderBottomConferma'");
    target.mapSearchHeaderBottomConferma = finder.castView(view, R.id.map_search_header_bottom_conferma, "field 'mapSearchHeaderBottomConferma'");
    view = finder.findRequiredView(source, R.id.map_search_header_bottom_backgroundView, "field 'mapSearchHeaderBottomBackgroundView'");
    // There is no castView step here because the field is declared as a plain View, so any view
    // found under this id is accepted.
    target.mapSearchHeaderBottomBackgroundView = view;
    view = finder.findRequiredView(source, R.id.map_search_edt_search, "field 'mapSearchEdtSearch'");
    target.mapSearchEdtSearch = finder.castView(view, R.id.map_search_edt_search, "field 'mapSearchEdtSearch'");
    view = finder.findRequiredView(source, R.id.select_nearest_poi, "field 'selectNearestPOI'");
    target.selectNearestPOI = finder.castView(view, R.id.select_nearest_poi, "field 'selectNearestPOI'");
    view = finder.findRequiredView(source, R.id.map_search_txt_t1, "field 'txtT1'");
    target.txtT1 = finder.castView(view, R.id.map_search_txt_t1, "field 'txtT1'");
    view = finder.findRequiredView(source, R.id.map_search_txt_t2, "field 'txtT2'");
    target.txtT2 = finder.castView(view, R.id.map_search_txt_t2, "field 'txtT2'");
    view = finder.findRequiredView(source, R.id.map_search_txt_t3, "field 'txtT3'");
    target.txtT3 = finder.castView(view, R.id.map_search_txt_t3, "field 'txtT3'");
    view = finder.findRequiredView(source, R.id.map_search_txt_t5, "field 'txtT5'");
    target.txtT5 = finder.castView(view, R.id.map_search_txt_t5, "field 'txtT5'");
    view = finder.findRequiredView(source, R.id.map_search_txt_t1_after_zone, "field 'txtT1AfterZone'");
    target.txtT1AfterZone = finder.castView(view, R.id.map_search_txt_t1_after_zone, "field 'txtT1AfterZone'");
    view = finder.findRequiredView(source, R.id.map_search_txt_t3_after_zone, "field 'txtT3AfterZone'");
    target.txtT3AfterZone = finder.castView(view, R.id.map_search_txt_t3_after_zone, "field 'txtT3AfterZone'");
    view = finder.findRequiredView(source, R.id.map_search_txt_a, "field 'txtA'");
    target.txtA = finder.castView(view, R.id.map_search_txt_a, "field 'txtA'");
    view = finder.findRequiredView(source, R.id.map_search_txt_b, "field 'txtB'");
    target.txtB = finder.castView(view, R.id.map_search_txt_b, "field 'txtB'");
    view = finder.findRequiredView(source, R.id.map_search_txt_c, "field 'txtC'");
    target.txtC = finder.castView(view, R.id.map_search_txt_c, "field 'txtC'");
    view = finder.findRequiredView(source, R.id.map_search_txt_d, "field 'txtD'");
    target.txtD = finder.castView(view, R.id.map_search_txt_d, "field 'txtD'");
    view = finder.findRequiredView(source, R.id.map_search_txt_e, "field 'txtE'");
    target.txtE = finder.castView(view, R.id.map_search_txt_e, "field 'txtE'");
    view = finder.findRequiredView(source, R.id.map_search_txt_before, "field 'allZones'");
    target.allZones = finder.castView(view, R.id.map_search_txt_before, "field 'allZones'");
    view = finder.findRequiredView(source, R.id.map_search_txt_before2, "field 'allAreas'");
    target.allAreas = finder.castView(view, R.id.map_search_txt_before2, "field 'allAreas'");
    view = finder.findRequiredView(source, R.id.map_search_txt_all_airport, "field 'txtAllAirport'");
    target.txtAllAirport = finder.castView(view, R.id.map_search_txt_all_airport, "field 'txtAllAirport'");
    view = finder.findRequiredView(source, R.id.map_search_txt_all_categories, "field 'mapSearchTxtAllCategories'");
    target.mapSearchTxtAllCategories = finder.castView(view, R.id.map_search_txt_all_categories, "field 'mapSearchTxtAllCategories'");
    view = finder.findRequiredView(source, R.id.map_search_txt_clear_filter, "field 'map_search_txt_clear_filter'");
    target.map_search_txt_clear_filter = finder.castView(view, R.id.map_search_txt_clear_filter, "field 'map_search_txt_clear_filter'");
    // Colors are resolved through the context behind source, so theme-dependent color values
    // follow the theme of whatever hosts the fragment's view.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Both colors read the same resource, so endColor and startColor always hold the same value
    // after binding.
    target.endColor = Utils.getColor(res, theme, R.color.white);
    target.startColor = Utils.getColor(res, theme, R.color.white);
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an unbinder that clears extra fields;
   * bind returns whatever this gives.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a strong reference to the bound fragment from bind until unbind runs.
   */
  protected static class InnerUnbinder<T extends com.cytalia.adr.presentation.ui.fragments.MapSearchFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so callers must unbind exactly
      // once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The protected overload does the clearing; the reference is dropped only after it returns,
      // so an exception there leaves this unbinder still holding the target.
      unbind(target);
      target = null;
    }

    /**
     * Sets each view field written by bind back to null, so the fragment stops referencing the old
     * view hierarchy; the two int color fields cannot be nulled and keep their values.
     */
    protected void unbind(T target) {
      target.loading_layout = null;
      target.mapSearchLayoutHeader = null;
      target.img_searchview = null;
      target.txtNoDataError = null;
      target.recyclerView = null;
      target.lvServerError = null;
      target.mapSearchLayoutArea = null;
      target.mapSearchImgArrow = null;
      target.mapSearchImgArrowCategories = null;
      target.mapSearchCategoriesRecyclerView = null;
      target.mapSearchHeaderBottomAnnulla = null;
      target.mapSearchHeaderBottomConferma = null;
      target.mapSearchHeaderBottomBackgroundView = null;
      target.mapSearchEdtSearch = null;
      target.selectNearestPOI = null;
      target.txtT1 = null;
      target.txtT2 = null;
      target.txtT3 = null;
      target.txtT5 = null;
      target.txtT1AfterZone = null;
      target.txtT3AfterZone = null;
      target.txtA = null;
      target.txtB = null;
      target.txtC = null;
      target.txtD = null;
      target.txtE = null;
      target.allZones = null;
      target.allAreas = null;
      target.txtAllAirport = null;
      target.mapSearchTxtAllCategories = null;
      target.map_search_txt_clear_filter = null;
    }
  }
}
