/*
 * Binds the map fragment's view fields. bind looks up each required view by resource id in the
 * given source, casts it to the field's widget type and stores it on the target, then reads a
 * string array from the source's resources. The returned InnerUnbinder keeps the target until
 * unbind, which nulls the same view fields that bind set, but not the string array. bind must run
 * before unbind, and unbind may run only once per bind.
 */
package com.cytalia.adr.presentation.ui.fragments;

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
 * The type parameter lets a binder for a subclass of AirportMapFragmentPath reuse these
 * assignments on the subclass instance.
 */
public class AirportMapFragmentPath$$ViewBinder<T extends AirportMapFragmentPath> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a lookup below throws, it is never returned,
    // and the caller has nothing to unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws with the quoted field description when the id is missing from
    // source. castView throws when the view is not of the cast type, so a layout that swaps widget
    // classes fails here at bind time, not later at first use.
    target.loading_layout = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.navigation_progress_bar, "field 'loading_layout'"), R.id.navigation_progress_bar, "field 'loading_layout'");
    target.iconMapSearch = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.icon_map_search, "field 'iconMapSearch'"), R.id.icon_map_search, "field 'iconMapSearch'");
    target.lvServerError = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.map_server_error, "field 'lvServerError'"), R.id.map_server_error, "field 'lvServerError'");
    target.btnRetry = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_map_retry, "field 'btnRetry'"), R.id.btn_map_retry, "field 'btnRetry'");
    target.iconMapFilter = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.icon_map_filter, "field 'iconMapFilter'"), R.id.icon_map_filter, "field 'iconMapFilter'");
    target.iconMapCenter = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_map_center, "field 'iconMapCenter'"), R.id.icon_map_center, "field 'iconMapCenter'");
    target.iconMapFloor = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.icon_map_floor, "field 'iconMapFloor'"), R.id.icon_map_floor, "field 'iconMapFloor'");
    // The floor container and the four floor buttons are bound separately. The fragment toggles
    // the container's visibility but restyles each button itself.
    target.floorButtonsLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.floor_buttons_layout, "field 'floorButtonsLayout'"), R.id.floor_buttons_layout, "field 'floorButtonsLayout'");
    target.floor_0 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.floor_0, "field 'floor_0'"), R.id.floor_0, "field 'floor_0'");
    target.floor_1 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.floor_1, "field 'floor_1'"), R.id.floor_1, "field 'floor_1'");
    target.floor_2 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.floor_2, "field 'floor_2'"), R.id.floor_2, "field 'floor_2'");
    target.floor_3 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.floor_3, "field 'floor_3'"), R.id.floor_3, "field 'floor_3'");
    target.popupoverDetails = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.popupover_details, "field 'popupoverDetails'"), R.id.popupover_details, "field 'popupoverDetails'");
    target.poiNameTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.poi_name_txt, "field 'poiNameTxt'"), R.id.poi_name_txt, "field 'poiNameTxt'");
    target.popupover_details_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.popupover_details_icon, "field 'popupover_details_icon'"), R.id.popupover_details_icon, "field 'popupover_details_icon'");
    target.poiCategoryTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.poi_category_txt, "field 'poiCategoryTxt'"), R.id.poi_category_txt, "field 'poiCategoryTxt'");
    target.poiLocationTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.poi_location_txt, "field 'poiLocationTxt'"), R.id.poi_location_txt, "field 'poiLocationTxt'");
    target.poiLocationTxtDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.poi_location_txt_description, "field 'poiLocationTxtDescription'"), R.id.poi_location_txt_description, "field 'poiLocationTxtDescription'");
    target.poiAddToPathButton = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.poi_add_to_path_button, "field 'poiAddToPathButton'"), R.id.poi_add_to_path_button, "field 'poiAddToPathButton'");
    target.poiNavigateToButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.poi_navigate_to_button, "field 'poiNavigateToButton'"), R.id.poi_navigate_to_button, "field 'poiNavigateToButton'");
    target.poiNavigateChaieweelButton = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.poi_navigate_chaieweel_button, "field 'poiNavigateChaieweelButton'"), R.id.poi_navigate_chaieweel_button, "field 'poiNavigateChaieweelButton'");
    target.itemPromotionLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_promotion_layout, "field 'itemPromotionLayout'"), R.id.item_promotion_layout, "field 'itemPromotionLayout'");
    target.itemPromotionTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_promotion_txt, "field 'itemPromotionTxt'"), R.id.item_promotion_txt, "field 'itemPromotionTxt'");
    target.itemPromotionIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_promotion_icon, "field 'itemPromotionIcon'"), R.id.item_promotion_icon, "field 'itemPromotionIcon'");
    target.likesCountTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.likes_count_txt, "field 'likesCountTxt'"), R.id.likes_count_txt, "field 'likesCountTxt'");
    target.floorTxtIndicator = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.floor_txt_indicator, "field 'floorTxtIndicator'"), R.id.floor_txt_indicator, "field 'floorTxtIndicator'");
    target.floor_icon_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.floor_icon_layout, "field 'floor_icon_layout'"), R.id.floor_icon_layout, "field 'floor_icon_layout'");
    target.arrivalTimeContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.arrival_time_container, "field 'arrivalTimeContainer'"), R.id.arrival_time_container, "field 'arrivalTimeContainer'");
    target.estimatedTimeTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.estimated_time_txt, "field 'estimatedTimeTxt'"), R.id.estimated_time_txt, "field 'estimatedTimeTxt'");
    target.rlChooseAirport = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlChooseAirport, "field 'rlChooseAirport'"), R.id.rlChooseAirport, "field 'rlChooseAirport'");
    target.settings_bar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.settings_bar, "field 'settings_bar'"), R.id.settings_bar, "field 'settings_bar'");
    target.img_settings_geo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_settings_geo, "field 'img_settings_geo'"), R.id.img_settings_geo, "field 'img_settings_geo'");
    target.img_settings_wifi = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_settings_wifi, "field 'img_settings_wifi'"), R.id.img_settings_wifi, "field 'img_settings_wifi'");
    target.img_settings_bluetooth = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_settings_bluetooth, "field 'img_settings_bluetooth'"), R.id.img_settings_bluetooth, "field 'img_settings_bluetooth'");
    target.sub_toolbar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.sub_toolbar, "field 'sub_toolbar'"), R.id.sub_toolbar, "field 'sub_toolbar'");
    // This is read through the source's Context, not through a view lookup. It holds no view
    // reference, and InnerUnbinder.unbind does not clear it.
    target.categoryPopoverList = finder.getContext(source).getResources().getStringArray(R.array.category_popupover_list);
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own InnerUnbinder that clears
   * additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment until unbind. Its target field doubles as the "still bound" marker.
   */
  protected static class InnerUnbinder<T extends AirportMapFragmentPath> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first call nulls target after clearing the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the reference is dropped. The protected overload lets subclasses
      // clear more fields and then call this one.
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the 35 view fields that bind assigned. After this, any fragment code that
     * touches them gets a NullPointerException, so view work must stop before unbinding.
     */
    protected void unbind(T target) {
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
      target.sub_toolbar = null;
    }
  }
}
