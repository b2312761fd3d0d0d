/*
 * Finds each of the fragment's view fields by resource id in an inflated view and assigns it, then
 * returns an unbinder that sets the same fields back to null. bind is the entry point. It creates
 * the unbinder first, fills all thirty-eight fields in a fixed order and hands the unbinder back.
 * The caller binds once per view and may unbind only once, because a second unbind throws. The
 * field lists in bind and in InnerUnbinder.unbind must stay in step, or a field would be left
 * unset or would keep its view after unbinding.
 */
package com.cytalia.adr.presentation.ui.fragments;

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
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * Implements the Butter Knife ViewBinder contract for EatDrinkShoppingSearchFragment or any
 * subclass, which the bound on T allows.
 */
public class EatDrinkShoppingSearchFragment$$ViewBinder<T extends EatDrinkShoppingSearchFragment> implements ViewBinder<T> {

  /**
   * source is the root view that finder searches. Every lookup is required: findRequiredView
   * throws an IllegalStateException naming the field when the id is not in the layout, and
   * castView fails when the view found is not the declared type. So a layout that drops or retypes
   * one of these ids makes bind fail at once instead of leaving a null field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, so it wraps the same target that the assignments
    // below fill.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted description is only used in error messages; each id here matches the @BindView
    // annotation on the fragment's field of the same name.
    target.txt_neg_rist = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.eatshopping_search_txt_eat, "field 'txt_neg_rist'"), R.id.eatshopping_search_txt_eat, "field 'txt_neg_rist'");
    target.switchFCCIA = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.map_search_layout_tilte, "field 'switchFCCIA'"), R.id.map_search_layout_tilte, "field 'switchFCCIA'");
    target.container = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    target.rl_container = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_container, "field 'rl_container'"), R.id.rl_container, "field 'rl_container'");
    target.mapSearchEdtSearch = (SearchView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_edt_search, "field 'mapSearchEdtSearch'"), R.id.map_search_edt_search, "field 'mapSearchEdtSearch'");
    target.txtT1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_txt_t1, "field 'txtT1'"), R.id.map_search_txt_t1, "field 'txtT1'");
    target.txtT2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_txt_t2, "field 'txtT2'"), R.id.map_search_txt_t2, "field 'txtT2'");
    target.txtT3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_txt_t3, "field 'txtT3'"), R.id.map_search_txt_t3, "field 'txtT3'");
    target.txtT5 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_txt_t5, "field 'txtT5'"), R.id.map_search_txt_t5, "field 'txtT5'");
    target.allZones = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_txt_before, "field 'allZones'"), R.id.map_search_txt_before, "field 'allZones'");
    target.allAreas = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_txt_before2, "field 'allAreas'"), R.id.map_search_txt_before2, "field 'allAreas'");
    target.txtT1AfterZone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_txt_t1_after_zone, "field 'txtT1AfterZone'"), R.id.map_search_txt_t1_after_zone, "field 'txtT1AfterZone'");
    target.txtT3AfterZone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_txt_t3_after_zone, "field 'txtT3AfterZone'"), R.id.map_search_txt_t3_after_zone, "field 'txtT3AfterZone'");
    target.txtA = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_txt_a, "field 'txtA'"), R.id.map_search_txt_a, "field 'txtA'");
    target.txtB = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_txt_b, "field 'txtB'"), R.id.map_search_txt_b, "field 'txtB'");
    target.rlAllAirportAreas = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.map_search_layout_all_search, "field 'rlAllAirportAreas'"), R.id.map_search_layout_all_search, "field 'rlAllAirportAreas'");
    target.txtC = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_txt_c, "field 'txtC'"), R.id.map_search_txt_c, "field 'txtC'");
    target.txtD = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_txt_d, "field 'txtD'"), R.id.map_search_txt_d, "field 'txtD'");
    target.txtE = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_txt_e, "field 'txtE'"), R.id.map_search_txt_e, "field 'txtE'");
    target.txtAllAirport = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_txt_all_airport, "field 'txtAllAirport'"), R.id.map_search_txt_all_airport, "field 'txtAllAirport'");
    target.map_search_txt_clear_filter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_txt_clear_filter, "field 'map_search_txt_clear_filter'"), R.id.map_search_txt_clear_filter, "field 'map_search_txt_clear_filter'");
    target.mapSearchTxtAllCategories = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_txt_all_categories, "field 'mapSearchTxtAllCategories'"), R.id.map_search_txt_all_categories, "field 'mapSearchTxtAllCategories'");
    target.mapSearchImgArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_img_arrow, "field 'mapSearchImgArrow'"), R.id.map_search_img_arrow, "field 'mapSearchImgArrow'");
    target.mapSearchImgArrowCategories = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_img_arrow_categories, "field 'mapSearchImgArrowCategories'"), R.id.map_search_img_arrow_categories, "field 'mapSearchImgArrowCategories'");
    target.loading_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'"), R.id.loading_layout, "field 'loading_layout'");
    target.map_search_server_error = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.map_search_server_error, "field 'map_search_server_error'"), R.id.map_search_server_error, "field 'map_search_server_error'");
    target.txt_no_data_error = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.map_no_data_error, "field 'txt_no_data_error'"), R.id.map_no_data_error, "field 'txt_no_data_error'");
    target.mapSearchHandler = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.map_search_header, "field 'mapSearchHandler'"), R.id.map_search_header, "field 'mapSearchHandler'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_fragment_recycler_view, "field 'recyclerView'"), R.id.map_search_fragment_recycler_view, "field 'recyclerView'");
    target.mapSearchCategoriesRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.map_search_fragment_categories_recycler_view, "field 'mapSearchCategoriesRecyclerView'"), R.id.map_search_fragment_categories_recycler_view, "field 'mapSearchCategoriesRecyclerView'");
    target.mapSearchLayoutArea = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.map_search_layout_area, "field 'mapSearchLayoutArea'"), R.id.map_search_layout_area, "field 'mapSearchLayoutArea'");
    target.mapSearchLayoutAllCategories = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.map_search_layout_all_categories, "field 'mapSearchLayoutAllCategories'"), R.id.map_search_layout_all_categories, "field 'mapSearchLayoutAllCategories'");
    target.rlOrder = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_order, "field 'rlOrder'"), R.id.rl_order, "field 'rlOrder'");
    target.mapSearchHeaderBottomAnnulla = (Button) finder.castView((View) finder.findRequiredView(source, R.id.map_search_header_bottom_annulla, "field 'mapSearchHeaderBottomAnnulla'"), R.id.map_search_header_bottom_annulla, "field 'mapSearchHeaderBottomAnnulla'");
    target.mapSearchHeaderBottomConferma = (Button) finder.castView((View) finder.findRequiredView(source, R.id.map_search_header_bottom_conferma, "field 'mapSearchHeaderBottomConferma'"), R.id.map_search_header_bottom_conferma, "field 'mapSearchHeaderBottomConferma'");
    // No castView here, because the field is declared as plain View and the found view needs no
    // narrowing.
    target.mapSearchHeaderBottomBackgroundView = (View) finder.findRequiredView(source, R.id.map_search_header_bottom_backgroundView, "field 'mapSearchHeaderBottomBackgroundView'");
    target.rl_promo = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_promo, "field 'rl_promo'"), R.id.rl_promo, "field 'rl_promo'");
    target.map_search_layout_eat_promo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.map_search_layout_eat_promo, "field 'map_search_layout_eat_promo'"), R.id.map_search_layout_eat_promo, "field 'map_search_layout_eat_promo'");
    // The caller must keep this unbinder to clear the fields when the view goes away.
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass can return its own InnerUnbinder subclass that
   * clears extra fields as well.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until unbinding. A null target then serves as the marker that the
   * bindings are already cleared.
   */
  protected static class InnerUnbinder<T extends EatDrinkShoppingSearchFragment> implements Unbinder {
    /**
     * Non-null while the bindings are live; set to null by unbind().
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so a subclass cannot skip the guard or the clearing of target. The first call nulls
     * the views and the second finds target null and throws; subclasses extend unbind(T) instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order, so the fragment stops holding views
     * from a destroyed hierarchy. Any fragment code that runs after this must null-check the
     * fields.
     */
    protected void unbind(T target) {
      target.txt_neg_rist = null;
      target.switchFCCIA = null;
      target.container = null;
      target.rl_container = null;
      target.mapSearchEdtSearch = null;
      target.txtT1 = null;
      target.txtT2 = null;
      target.txtT3 = null;
      target.txtT5 = null;
      target.allZones = null;
      target.allAreas = null;
      target.txtT1AfterZone = null;
      target.txtT3AfterZone = null;
      target.txtA = null;
      target.txtB = null;
      target.rlAllAirportAreas = null;
      target.txtC = null;
      target.txtD = null;
      target.txtE = null;
      target.txtAllAirport = null;
      target.map_search_txt_clear_filter = null;
      target.mapSearchTxtAllCategories = null;
      target.mapSearchImgArrow = null;
      target.mapSearchImgArrowCategories = null;
      target.loading_layout = null;
      target.map_search_server_error = null;
      target.txt_no_data_error = null;
      target.mapSearchHandler = null;
      target.recyclerView = null;
      target.mapSearchCategoriesRecyclerView = null;
      target.mapSearchLayoutArea = null;
      target.mapSearchLayoutAllCategories = null;
      target.rlOrder = null;
      target.mapSearchHeaderBottomAnnulla = null;
      target.mapSearchHeaderBottomConferma = null;
      target.mapSearchHeaderBottomBackgroundView = null;
      target.rl_promo = null;
      target.map_search_layout_eat_promo = null;
    }
  }
}
