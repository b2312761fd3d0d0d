/*
 * Copies views from the fragment's inflated layout into the fragment's fields, and clears those
 * fields again later. bind looks up each view by resource id through the Finder, casts it to the
 * field's declared type and assigns it; it then loads one string-array resource into
 * categoryPopoverList. bind returns an InnerUnbinder that holds the fragment. Calling unbind on it
 * nulls every view field that bind set, and calling it a second time throws IllegalStateException.
 * The string array is not cleared by unbind.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 *  Generated class from Butter Knife. Do not modify!
 */
public class AirportMapFragment$$ViewBinder<T extends AirportMapFragment> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup, so it exists even though nothing is assigned yet.
   * Each pair of calls looks up the view through findRequiredView and then casts it through
   * castView. Both calls throw when the id is missing from the layout or the view has the wrong
   * type. The quoted description names the target field and only appears in that exception's
   * message. The id and the field name need not match: R.id.navigation_progress_bar, for example,
   * lands in loading_layout.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.layout_likes_count, "field 'layout_likes_count'");
    target.layout_likes_count = finder.castView(view, R.id.layout_likes_count, "field 'layout_likes_count'");
    view = finder.findRequiredView(source, R.id.navigation_progress_bar, "field 'loading_layout'");
    target.loading_layout = finder.castView(view, R.id.navigation_progress_bar, "field 'loading_layout'");
    view = finder.findRequiredView(source, R.id.icon_map_search, "field 'iconMapSearch'");
    target.iconMapSearch = finder.castView(view, R.id.icon_map_search, "field 'iconMapSearch'");
    view = finder.findRequiredView(source, R.id.map_server_error, "field 'lvServerError'");
    target.lvServerError = finder.castView(view, R.id.map_server_error, "field 'lvServerError'");
    view = finder.findRequiredView(source, R.id.btn_map_retry, "field 'btnRetry'");
    target.btnRetry = finder.castView(view, R.id.btn_map_retry, "field 'btnRetry'");
    view = finder.findRequiredView(source, R.id.icon_map_filter, "field 'iconMapFilter'");
    target.iconMapFilter = finder.castView(view, R.id.icon_map_filter, "field 'iconMapFilter'");
    view = finder.findRequiredView(source, R.id.icon_map_center, "field 'iconMapCenter'");
    target.iconMapCenter = finder.castView(view, R.id.icon_map_center, "field 'iconMapCenter'");
    view = finder.findRequiredView(source, R.id.icon_map_floor, "field 'iconMapFloor'");
    target.iconMapFloor = finder.castView(view, R.id.icon_map_floor, "field 'iconMapFloor'");
    view = finder.findRequiredView(source, R.id.floor_buttons_layout, "field 'floorButtonsLayout'");
    target.floorButtonsLayout = finder.castView(view, R.id.floor_buttons_layout, "field 'floorButtonsLayout'");
    view = finder.findRequiredView(source, R.id.floor_0, "field 'floor_0'");
    target.floor_0 = finder.castView(view, R.id.floor_0, "field 'floor_0'");
    view = finder.findRequiredView(source, R.id.floor_1, "field 'floor_1'");
    target.floor_1 = finder.castView(view, R.id.floor_1, "field 'floor_1'");
    view = finder.findRequiredView(source, R.id.floor_2, "field 'floor_2'");
    target.floor_2 = finder.castView(view, R.id.floor_2, "field 'floor_2'");
    view = finder.findRequiredView(source, R.id.floor_3, "field 'floor_3'");
    target.floor_3 = finder.castView(view, R.id.floor_3, "field 'floor_3'");
    view = finder.findRequiredView(source, R.id.popupover_details, "field 'popupoverDetails'");
    target.popupoverDetails = finder.castView(view, R.id.popupover_details, "field 'popupoverDetails'");
    view = finder.findRequiredView(source, R.id.poi_name_txt, "field 'poiNameTxt'");
    target.poiNameTxt = finder.castView(view, R.id.poi_name_txt, "field 'poiNameTxt'");
    view = finder.findRequiredView(source, R.id.popupover_details_icon, "field 'popupover_details_icon'");
    target.popupover_details_icon = finder.castView(view, R.id.popupover_details_icon, "field 'popupover_details_icon'");
    view = finder.findRequiredView(source, R.id.poi_category_txt, "field 'poiCategoryTxt'");
    target.poiCategoryTxt = finder.castView(view, R.id.poi_category_txt, "field 'poiCategoryTxt'");
    view = finder.findRequiredView(source, R.id.poi_location_txt, "field 'poiLocationTxt'");
    target.poiLocationTxt = finder.castView(view, R.id.poi_location_txt, "field 'poiLocationTxt'");
    view = finder.findRequiredView(source, R.id.poi_location_txt_description, "field 'poiLocationTxtDescription'");
    target.poiLocationTxtDescription = finder.castView(view, R.id.poi_location_txt_description, "field 'poiLocationTxtDescription'");
    view = finder.findRequiredView(source, R.id.poi_add_to_path_button, "field 'poiAddToPathButton'");
    target.poiAddToPathButton = finder.castView(view, R.id.poi_add_to_path_button, "field 'poiAddToPathButton'");
    view = finder.findRequiredView(source, R.id.poi_navigate_to_button, "field 'poiNavigateToButton'");
    target.poiNavigateToButton = finder.castView(view, R.id.poi_navigate_to_button, "field 'poiNavigateToButton'");
    view = finder.findRequiredView(source, R.id.poi_navigate_chaieweel_button, "field 'poiNavigateChaieweelButton'");
    target.poiNavigateChaieweelButton = finder.castView(view, R.id.poi_navigate_chaieweel_button, "field 'poiNavigateChaieweelButton'");
    view = finder.findRequiredView(source, R.id.item_promotion_layout, "field 'itemPromotionLayout'");
    target.itemPromotionLayout = finder.castView(view, R.id.item_promotion_layout, "field 'itemPromotionLayout'");
    view = finder.findRequiredView(source, R.id.item_promotion_txt, "field 'itemPromotionTxt'");
    target.itemPromotionTxt = finder.castView(view, R.id.item_promotion_txt, "field 'itemPromotionTxt'");
    view = finder.findRequiredView(source, R.id.item_promotion_icon, "field 'itemPromotionIcon'");
    target.itemPromotionIcon = finder.castView(view, R.id.item_promotion_icon, "field 'itemPromotionIcon'");
    view = finder.findRequiredView(source, R.id.likes_count_txt, "field 'likesCountTxt'");
    target.likesCountTxt = finder.castView(view, R.id.likes_count_txt, "field 'likesCountTxt'");
    view = finder.findRequiredView(source, R.id.floor_txt_indicator, "field 'floorTxtIndicator'");
    target.floorTxtIndicator = finder.castView(view, R.id.floor_txt_indicator, "field 'floorTxtIndicator'");
    view = finder.findRequiredView(source, R.id.floor_icon_layout, "field 'floor_icon_layout'");
    target.floor_icon_layout = finder.castView(view, R.id.floor_icon_layout, "field 'floor_icon_layout'");
    view = finder.findRequiredView(source, R.id.arrival_time_container, "field 'arrivalTimeContainer'");
    target.arrivalTimeContainer = finder.castView(view, R.id.arrival_time_container, "field 'arrivalTimeContainer'");
    view = finder.findRequiredView(source, R.id.estimated_time_txt, "field 'estimatedTimeTxt'");
    target.estimatedTimeTxt = finder.castView(view, R.id.estimated_time_txt, "field 'estimatedTimeTxt'");
    view = finder.findRequiredView(source, R.id.rlChooseAirport, "field 'rlChooseAirport'");
    target.rlChooseAirport = finder.castView(view, R.id.rlChooseAirport, "field 'rlChooseAirport'");
    view = finder.findRequiredView(source, R.id.settings_bar, "field 'settings_bar'");
    target.settings_bar = finder.castView(view, R.id.settings_bar, "field 'settings_bar'");
    view = finder.findRequiredView(source, R.id.img_settings_geo, "field 'img_settings_geo'");
    target.img_settings_geo = finder.castView(view, R.id.img_settings_geo, "field 'img_settings_geo'");
    view = finder.findRequiredView(source, R.id.img_settings_wifi, "field 'img_settings_wifi'");
    target.img_settings_wifi = finder.castView(view, R.id.img_settings_wifi, "field 'img_settings_wifi'");
    view = finder.findRequiredView(source, R.id.img_settings_bluetooth, "field 'img_settings_bluetooth'");
    target.img_settings_bluetooth = finder.castView(view, R.id.img_settings_bluetooth, "field 'img_settings_bluetooth'");
    // The context comes from the same source the views were found in, and it is used only to read
    // the category string array. This assignment is the one bind makes that the unbinder below
    // never clears.
    Context context = finder.getContext(source);
    target.categoryPopoverList = context.getResources().getStringArray(R.array.category_popupover_list);
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass of this binder can return its own InnerUnbinder
   * subclass. That subclass can clear extra fields by overriding unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound fragment until unbind runs. A null target is the marker that the bindings were
   * already released.
   */
  protected static class InnerUnbinder<T extends AirportMapFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This method is final, so the guard and the clearing of target always run. Subclasses can
     * only extend the per-field work in unbind(T). Setting target to null drops this object's
     * reference to the fragment and makes any later call throw.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same 35 view fields that bind assigned, one line per field. The list must be kept
     * in step with bind whenever a view binding is added or removed.
     */
    protected void unbind(T target) {
      target.layout_likes_count = null;
      target.loading_layout = null;
      target.iconMapSearch = null;
      target.lvServerError = null;
      target.btnRetry = null;
      target.iconMapFilter = null;
      target.iconMapCenter = null;
      target.iconMapFloor = null;
      target.floorButtonsLayout = null;
      target.floor_0 = null;
      target.floor_1 = null;
      target.floor_2 = null;
      target.floor_3 = null;
      target.popupoverDetails = null;
      target.poiNameTxt = null;
      target.popupover_details_icon = null;
      target.poiCategoryTxt = null;
      target.poiLocationTxt = null;
      target.poiLocationTxtDescription = null;
      target.poiAddToPathButton = null;
      target.poiNavigateToButton = null;
      target.poiNavigateChaieweelButton = null;
      target.itemPromotionLayout = null;
      target.itemPromotionTxt = null;
      target.itemPromotionIcon = null;
      target.likesCountTxt = null;
      target.floorTxtIndicator = null;
      target.floor_icon_layout = null;
      target.arrivalTimeContainer = null;
      target.estimatedTimeTxt = null;
      target.rlChooseAirport = null;
      target.settings_bar = null;
      target.img_settings_geo = null;
      target.img_settings_wifi = null;
      target.img_settings_bluetooth = null;
    }
  }
}
