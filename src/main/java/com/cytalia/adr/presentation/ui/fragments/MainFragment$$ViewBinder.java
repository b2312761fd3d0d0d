/*
 * Binds the views of the main fragment's layout to that fragment's fields, and releases them
 * again. bind walks a fixed list of resource ids. For each id it looks the view up in the given
 * source, casts it to the type of the matching field and stores it on the target, then reads two
 * color resources into the target. It hands back an InnerUnbinder that keeps the target; calling
 * unbind nulls the same view fields in the same order and drops its own reference, so it succeeds
 * once per bind. Calls must go bind first and unbind later.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("all")
public class MainFragment$$ViewBinder<T extends MainFragment> implements ViewBinder<T> {
  /**
   * Binds all views in one pass; the Finder decides how source is searched and where the context
   * comes from. Every lookup is required: a missing id or a view of the wrong type stops binding
   * with an exception that names the field. Fields assigned before that point stay set on the
   * target, and no unbinder is returned.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built first, through the overridable factory, but is handed back only at the
    // end, so a caller gets it only when every binding has succeeded.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One scratch variable is reused for every lookup; each findRequiredView result is read only
    // by the castView call right after it.
    View view;
    // Each binding takes two steps: findRequiredView throws if the id is absent from source, and
    // castView converts the view to the field's declared type, throwing if the layout holds a
    // different widget class. The quoted text names the field in either error message.
    view = finder.findRequiredView(source, R.id.settings_layout, "field 'settings_layout'");
    // castView's return type is inferred from the field being assigned, so no explicit cast
    // appears; the id is passed again only so the error message can identify the view.
    target.settings_layout = finder.castView(view, R.id.settings_layout, "field 'settings_layout'");
    view = finder.findRequiredView(source, R.id.settings_bar, "field 'settings_bar'");
    target.settings_bar = finder.castView(view, R.id.settings_bar, "field 'settings_bar'");
    // The geo, wifi and bluetooth images follow the same pattern, and their fields' declared types
    // decide what castView returns, so changing a widget class in the layout means changing the
    // field type too.
    view = finder.findRequiredView(source, R.id.img_settings_geo, "field 'img_settings_geo'");
    target.img_settings_geo = finder.castView(view, R.id.img_settings_geo, "field 'img_settings_geo'");
    view = finder.findRequiredView(source, R.id.img_settings_wifi, "field 'img_settings_wifi'");
    target.img_settings_wifi = finder.castView(view, R.id.img_settings_wifi, "field 'img_settings_wifi'");
    view = finder.findRequiredView(source, R.id.img_settings_bluetooth, "field 'img_settings_bluetooth'");
    target.img_settings_bluetooth = finder.castView(view, R.id.img_settings_bluetooth, "field 'img_settings_bluetooth'");
    // Here the resource id and the field name differ (pagerRecommendationSliderMain feeds
    // pagerRecommendationSlider), so renaming either side means editing the id reference and the
    // description text separately.
    view = finder.findRequiredView(source, R.id.pagerRecommendationSliderMain, "field 'pagerRecommendationSlider'");
    target.pagerRecommendationSlider = finder.castView(view, R.id.pagerRecommendationSliderMain, "field 'pagerRecommendationSlider'");
    view = finder.findRequiredView(source, R.id.rlRecommendationSlider, "field 'rlRecommendationSlider'");
    target.rlRecommendationSlider = finder.castView(view, R.id.rlRecommendationSlider, "field 'rlRecommendationSlider'");
    // recyclerHomeMenu is only stored here; bind sets no adapter or layout manager on it or on any
    // other view.
    view = finder.findRequiredView(source, R.id.recyclerHomeMenu, "field 'recyclerHomeMenu'");
    target.recyclerHomeMenu = finder.castView(view, R.id.recyclerHomeMenu, "field 'recyclerHomeMenu'");
    view = finder.findRequiredView(source, R.id.main_fragment_layout_whether, "field 'mainFragmentLayoutWhether'");
    target.mainFragmentLayoutWhether = finder.castView(view, R.id.main_fragment_layout_whether, "field 'mainFragmentLayoutWhether'");
    view = finder.findRequiredView(source, R.id.main_fragment_layout_search, "field 'mainFragmentLayoutSearch'");
    target.mainFragmentLayoutSearch = finder.castView(view, R.id.main_fragment_layout_search, "field 'mainFragmentLayoutSearch'");
    view = finder.findRequiredView(source, R.id.main_fragment_layout_alert, "field 'mainFragmentLayoutAlert'");
    target.mainFragmentLayoutAlert = finder.castView(view, R.id.main_fragment_layout_alert, "field 'mainFragmentLayoutAlert'");
    // The alert title and description texts are bound alongside the alert container above, and
    // bind sets neither their text nor their visibility.
    view = finder.findRequiredView(source, R.id.main_fragment_txt_alert_title, "field 'main_fragment_txt_alert_title'");
    target.main_fragment_txt_alert_title = finder.castView(view, R.id.main_fragment_txt_alert_title, "field 'main_fragment_txt_alert_title'");
    view = finder.findRequiredView(source, R.id.main_fragment_txt_alert_description, "field 'main_fragment_txt_alert_description'");
    target.main_fragment_txt_alert_description = finder.castView(view, R.id.main_fragment_txt_alert_description, "field 'main_fragment_txt_alert_description'");
    // The field name mainFragmentTxtAllFlights is camel case while its id
    // main_fragment_txt_all_flights is snake case; the description string repeats the field name,
    // not the id.
    view = finder.findRequiredView(source, R.id.main_fragment_txt_all_flights, "field 'mainFragmentTxtAllFlights'");
    target.mainFragmentTxtAllFlights = finder.castView(view, R.id.main_fragment_txt_all_flights, "field 'mainFragmentTxtAllFlights'");
    view = finder.findRequiredView(source, R.id.main_fragment_appbar_layout, "field 'mainFragmentAppbarLayout'");
    target.mainFragmentAppbarLayout = finder.castView(view, R.id.main_fragment_appbar_layout, "field 'mainFragmentAppbarLayout'");
    view = finder.findRequiredView(source, R.id.txtFlightSearch, "field 'txtFlightSearch'");
    target.txtFlightSearch = finder.castView(view, R.id.txtFlightSearch, "field 'txtFlightSearch'");
    view = finder.findRequiredView(source, R.id.main_fragment_img_whether_icon, "field 'main_fragment_img_whether_icon'");
    target.main_fragment_img_whether_icon = finder.castView(view, R.id.main_fragment_img_whether_icon, "field 'main_fragment_img_whether_icon'");
    view = finder.findRequiredView(source, R.id.main_fragment_txt_whether_status, "field 'main_fragment_txt_whether_status'");
    target.main_fragment_txt_whether_status = finder.castView(view, R.id.main_fragment_txt_whether_status, "field 'main_fragment_txt_whether_status'");
    // mainFragmentImgScan uses the same spelling for its id and its field, unlike the snake-case
    // ids around it.
    view = finder.findRequiredView(source, R.id.mainFragmentImgScan, "field 'mainFragmentImgScan'");
    target.mainFragmentImgScan = finder.castView(view, R.id.mainFragmentImgScan, "field 'mainFragmentImgScan'");
    // Another id/field mismatch: main_fragment_layout_search_ballon is stored in rlSearchBallon,
    // and the description names the field.
    view = finder.findRequiredView(source, R.id.main_fragment_layout_search_ballon, "field 'rlSearchBallon'");
    target.rlSearchBallon = finder.castView(view, R.id.main_fragment_layout_search_ballon, "field 'rlSearchBallon'");
    view = finder.findRequiredView(source, R.id.left_arrow_img, "field 'left_arrow_img'");
    target.left_arrow_img = finder.castView(view, R.id.left_arrow_img, "field 'left_arrow_img'");
    view = finder.findRequiredView(source, R.id.right_arrow_img, "field 'right_arrow_img'");
    target.right_arrow_img = finder.castView(view, R.id.right_arrow_img, "field 'right_arrow_img'");
    // The ids img_Departures and img_Arrival carry capitals that the fields img_departures and
    // img_arrival do not; R.id names are referenced exactly as written, so the case must match the
    // resource.
    view = finder.findRequiredView(source, R.id.img_Departures, "field 'img_departures'");
    target.img_departures = finder.castView(view, R.id.img_Departures, "field 'img_departures'");
    view = finder.findRequiredView(source, R.id.img_Arrival, "field 'img_arrival'");
    target.img_arrival = finder.castView(view, R.id.img_Arrival, "field 'img_arrival'");
    view = finder.findRequiredView(source, R.id.manual_search_txt_departures, "field 'manual_search_txt_departures'");
    target.manual_search_txt_departures = finder.castView(view, R.id.manual_search_txt_departures, "field 'manual_search_txt_departures'");
    view = finder.findRequiredView(source, R.id.manual_search_txt_arrival, "field 'manual_search_txt_arrival'");
    target.manual_search_txt_arrival = finder.castView(view, R.id.manual_search_txt_arrival, "field 'manual_search_txt_arrival'");
    // From here to main_fragment_txt_gate1 is the first tracking block, with every id ending in 1.
    // The block starting at rlTracking2 repeats the same ids with suffix 2, so keeping the blocks
    // parallel means adding each new view twice, in bind and in unbind.
    view = finder.findRequiredView(source, R.id.rlTracking1, "field 'rlTracking1'");
    target.rlTracking1 = finder.castView(view, R.id.rlTracking1, "field 'rlTracking1'");
    view = finder.findRequiredView(source, R.id.rlWeatherLeft1, "field 'rlWeatherLeft1'");
    target.rlWeatherLeft1 = finder.castView(view, R.id.rlWeatherLeft1, "field 'rlWeatherLeft1'");
    view = finder.findRequiredView(source, R.id.imgWeatherLeftIcon1, "field 'imgWeatherLeftIcon1'");
    target.imgWeatherLeftIcon1 = finder.castView(view, R.id.imgWeatherLeftIcon1, "field 'imgWeatherLeftIcon1'");
    view = finder.findRequiredView(source, R.id.txtWeatherLeftCity1, "field 'txtWeatherLeftCity1'");
    target.txtWeatherLeftCity1 = finder.castView(view, R.id.txtWeatherLeftCity1, "field 'txtWeatherLeftCity1'");
    view = finder.findRequiredView(source, R.id.txtWeatherLeftTemprature1, "field 'txtWeatherLeftTemprature1'");
    target.txtWeatherLeftTemprature1 = finder.castView(view, R.id.txtWeatherLeftTemprature1, "field 'txtWeatherLeftTemprature1'");
    view = finder.findRequiredView(source, R.id.rlWeatherRight1, "field 'rlWeatherRight1'");
    target.rlWeatherRight1 = finder.castView(view, R.id.rlWeatherRight1, "field 'rlWeatherRight1'");
    view = finder.findRequiredView(source, R.id.imgWeatherRightIcon1, "field 'imgWeatherRightIcon1'");
    target.imgWeatherRightIcon1 = finder.castView(view, R.id.imgWeatherRightIcon1, "field 'imgWeatherRightIcon1'");
    view = finder.findRequiredView(source, R.id.txtWeatherRightCity1, "field 'txtWeatherRightCity1'");
    target.txtWeatherRightCity1 = finder.castView(view, R.id.txtWeatherRightCity1, "field 'txtWeatherRightCity1'");
    view = finder.findRequiredView(source, R.id.txtWeatherRightTemprature1, "field 'txtWeatherRightTemprature1'");
    target.txtWeatherRightTemprature1 = finder.castView(view, R.id.txtWeatherRightTemprature1, "field 'txtWeatherRightTemprature1'");
    view = finder.findRequiredView(source, R.id.txtAirportLeft1, "field 'txtAirportLeft1'");
    target.txtAirportLeft1 = finder.castView(view, R.id.txtAirportLeft1, "field 'txtAirportLeft1'");
    view = finder.findRequiredView(source, R.id.txtAirportRight1, "field 'txtAirportRight1'");
    target.txtAirportRight1 = finder.castView(view, R.id.txtAirportRight1, "field 'txtAirportRight1'");
    view = finder.findRequiredView(source, R.id.txtCarrierNumber1, "field 'txtCarrierNumber1'");
    target.txtCarrierNumber1 = finder.castView(view, R.id.txtCarrierNumber1, "field 'txtCarrierNumber1'");
    view = finder.findRequiredView(source, R.id.txtFlightDate1, "field 'txtFlightDate1'");
    target.txtFlightDate1 = finder.castView(view, R.id.txtFlightDate1, "field 'txtFlightDate1'");
    view = finder.findRequiredView(source, R.id.txtFlightTerminal1, "field 'txtFlightTerminal1'");
    target.txtFlightTerminal1 = finder.castView(view, R.id.txtFlightTerminal1, "field 'txtFlightTerminal1'");
    view = finder.findRequiredView(source, R.id.txtFlightGate1, "field 'txtFlightGate1'");
    target.txtFlightGate1 = finder.castView(view, R.id.txtFlightGate1, "field 'txtFlightGate1'");
    view = finder.findRequiredView(source, R.id.txtFlightScheduledTime1, "field 'txtFlightScheduledTime1'");
    target.txtFlightScheduledTime1 = finder.castView(view, R.id.txtFlightScheduledTime1, "field 'txtFlightScheduledTime1'");
    view = finder.findRequiredView(source, R.id.txtFlightEstimatedTime1, "field 'txtFlightEstimatedTime1'");
    target.txtFlightEstimatedTime1 = finder.castView(view, R.id.txtFlightEstimatedTime1, "field 'txtFlightEstimatedTime1'");
    view = finder.findRequiredView(source, R.id.imgFightStatus1, "field 'imgFightStatus1'");
    target.imgFightStatus1 = finder.castView(view, R.id.imgFightStatus1, "field 'imgFightStatus1'");
    view = finder.findRequiredView(source, R.id.txtFlightStatus1, "field 'txtFlightStatus1'");
    target.txtFlightStatus1 = finder.castView(view, R.id.txtFlightStatus1, "field 'txtFlightStatus1'");
    view = finder.findRequiredView(source, R.id.txtFlightUpdatedOn1, "field 'txtFlightUpdatedOn1'");
    target.txtFlightUpdatedOn1 = finder.castView(view, R.id.txtFlightUpdatedOn1, "field 'txtFlightUpdatedOn1'");
    // The refresh and load-details images are only bound here; bind attaches no click listeners to
    // them or to any other view.
    view = finder.findRequiredView(source, R.id.imgRefresh1, "field 'imgRefresh1'");
    target.imgRefresh1 = finder.castView(view, R.id.imgRefresh1, "field 'imgRefresh1'");
    view = finder.findRequiredView(source, R.id.imgLoadDetails1, "field 'imgLoadDetails1'");
    target.imgLoadDetails1 = finder.castView(view, R.id.imgLoadDetails1, "field 'imgLoadDetails1'");
    view = finder.findRequiredView(source, R.id.rlTracking1Weather, "field 'rlTracking1Weather'");
    target.rlTracking1Weather = finder.castView(view, R.id.rlTracking1Weather, "field 'rlTracking1Weather'");
    view = finder.findRequiredView(source, R.id.rlFlight1Details, "field 'rlFlight1Details'");
    target.rlFlight1Details = finder.castView(view, R.id.rlFlight1Details, "field 'rlFlight1Details'");
    view = finder.findRequiredView(source, R.id.rlTracking1BodyBG, "field 'rlTracking1BodyBG'");
    target.rlTracking1BodyBG = finder.castView(view, R.id.rlTracking1BodyBG, "field 'rlTracking1BodyBG'");
    // strokeVerticalInfo has no counterpart in the second block: it is bound once, between the
    // first block's background and its stroke image, and cleared once in unbind.
    view = finder.findRequiredView(source, R.id.strokeVerticalInfo, "field 'strokeVerticalInfo'");
    target.strokeVerticalInfo = finder.castView(view, R.id.strokeVerticalInfo, "field 'strokeVerticalInfo'");
    view = finder.findRequiredView(source, R.id.imgStroke1Flight1, "field 'imgStroke1Flight1'");
    target.imgStroke1Flight1 = finder.castView(view, R.id.imgStroke1Flight1, "field 'imgStroke1Flight1'");
    // txtCarrierNumber1Inner is a separate view from txtCarrierNumber1 above, with its own id, so
    // both must exist in the layout for binding to succeed.
    view = finder.findRequiredView(source, R.id.txtCarrierNumber1Inner, "field 'txtCarrierNumber1Inner'");
    target.txtCarrierNumber1Inner = finder.castView(view, R.id.txtCarrierNumber1Inner, "field 'txtCarrierNumber1Inner'");
    view = finder.findRequiredView(source, R.id.main_fragment_txt_gate1, "field 'main_fragment_txt_gate1'");
    target.main_fragment_txt_gate1 = finder.castView(view, R.id.main_fragment_txt_gate1, "field 'main_fragment_txt_gate1'");
    // The second tracking block has the same shape as the first except for strokeVerticalInfo; its
    // views are independent fields, and none is shared with block 1.
    view = finder.findRequiredView(source, R.id.rlTracking2, "field 'rlTracking2'");
    target.rlTracking2 = finder.castView(view, R.id.rlTracking2, "field 'rlTracking2'");
    view = finder.findRequiredView(source, R.id.rlWeatherLeft2, "field 'rlWeatherLeft2'");
    target.rlWeatherLeft2 = finder.castView(view, R.id.rlWeatherLeft2, "field 'rlWeatherLeft2'");
    view = finder.findRequiredView(source, R.id.imgWeatherLeftIcon2, "field 'imgWeatherLeftIcon2'");
    target.imgWeatherLeftIcon2 = finder.castView(view, R.id.imgWeatherLeftIcon2, "field 'imgWeatherLeftIcon2'");
    view = finder.findRequiredView(source, R.id.txtWeatherLeftCity2, "field 'txtWeatherLeftCity2'");
    target.txtWeatherLeftCity2 = finder.castView(view, R.id.txtWeatherLeftCity2, "field 'txtWeatherLeftCity2'");
    view = finder.findRequiredView(source, R.id.txtWeatherLeftTemprature2, "field 'txtWeatherLeftTemprature2'");
    target.txtWeatherLeftTemprature2 = finder.castView(view, R.id.txtWeatherLeftTemprature2, "field 'txtWeatherLeftTemprature2'");
    view = finder.findRequiredView(source, R.id.rlWeatherRight2, "field 'rlWeatherRight2'");
    target.rlWeatherRight2 = finder.castView(view, R.id.rlWeatherRight2, "field 'rlWeatherRight2'");
    view = finder.findRequiredView(source, R.id.imgWeatherRightIcon2, "field 'imgWeatherRightIcon2'");
    target.imgWeatherRightIcon2 = finder.castView(view, R.id.imgWeatherRightIcon2, "field 'imgWeatherRightIcon2'");
    view = finder.findRequiredView(source, R.id.txtWeatherRightCity2, "field 'txtWeatherRightCity2'");
    target.txtWeatherRightCity2 = finder.castView(view, R.id.txtWeatherRightCity2, "field 'txtWeatherRightCity2'");
    view = finder.findRequiredView(source, R.id.txtWeatherRightTemprature2, "field 'txtWeatherRightTemprature2'");
    target.txtWeatherRightTemprature2 = finder.castView(view, R.id.txtWeatherRightTemprature2, "field 'txtWeatherRightTemprature2'");
    view = finder.findRequiredView(source, R.id.txtAirportLeft2, "field 'txtAirportLeft2'");
    target.txtAirportLeft2 = finder.castView(view, R.id.txtAirportLeft2, "field 'txtAirportLeft2'");
    view = finder.findRequiredView(source, R.id.txtAirportRight2, "field 'txtAirportRight2'");
    target.txtAirportRight2 = finder.castView(view, R.id.txtAirportRight2, "field 'txtAirportRight2'");
    view = finder.findRequiredView(source, R.id.txtCarrierNumber2, "field 'txtCarrierNumber2'");
    target.txtCarrierNumber2 = finder.castView(view, R.id.txtCarrierNumber2, "field 'txtCarrierNumber2'");
    view = finder.findRequiredView(source, R.id.txtFlightDate2, "field 'txtFlightDate2'");
    target.txtFlightDate2 = finder.castView(view, R.id.txtFlightDate2, "field 'txtFlightDate2'");
    view = finder.findRequiredView(source, R.id.txtFlightTerminal2, "field 'txtFlightTerminal2'");
    target.txtFlightTerminal2 = finder.castView(view, R.id.txtFlightTerminal2, "field 'txtFlightTerminal2'");
    view = finder.findRequiredView(source, R.id.txtFlightGate2, "field 'txtFlightGate2'");
    target.txtFlightGate2 = finder.castView(view, R.id.txtFlightGate2, "field 'txtFlightGate2'");
    view = finder.findRequiredView(source, R.id.txtFlightScheduledTime2, "field 'txtFlightScheduledTime2'");
    target.txtFlightScheduledTime2 = finder.castView(view, R.id.txtFlightScheduledTime2, "field 'txtFlightScheduledTime2'");
    view = finder.findRequiredView(source, R.id.txtFlightEstimatedTime2, "field 'txtFlightEstimatedTime2'");
    target.txtFlightEstimatedTime2 = finder.castView(view, R.id.txtFlightEstimatedTime2, "field 'txtFlightEstimatedTime2'");
    view = finder.findRequiredView(source, R.id.imgFightStatus2, "field 'imgFightStatus2'");
    target.imgFightStatus2 = finder.castView(view, R.id.imgFightStatus2, "field 'imgFightStatus2'");
    view = finder.findRequiredView(source, R.id.txtFlightStatus2, "field 'txtFlightStatus2'");
    target.txtFlightStatus2 = finder.castView(view, R.id.txtFlightStatus2, "field 'txtFlightStatus2'");
    view = finder.findRequiredView(source, R.id.txtFlightUpdatedOn2, "field 'txtFlightUpdatedOn2'");
    target.txtFlightUpdatedOn2 = finder.castView(view, R.id.txtFlightUpdatedOn2, "field 'txtFlightUpdatedOn2'");
    view = finder.findRequiredView(source, R.id.imgRefresh2, "field 'imgRefresh2'");
    target.imgRefresh2 = finder.castView(view, R.id.imgRefresh2, "field 'imgRefresh2'");
    view = finder.findRequiredView(source, R.id.imgLoadDetails2, "field 'imgLoadDetails2'");
    target.imgLoadDetails2 = finder.castView(view, R.id.imgLoadDetails2, "field 'imgLoadDetails2'");
    view = finder.findRequiredView(source, R.id.rlTracking2Weather, "field 'rlTracking2Weather'");
    target.rlTracking2Weather = finder.castView(view, R.id.rlTracking2Weather, "field 'rlTracking2Weather'");
    view = finder.findRequiredView(source, R.id.rlFlight2Details, "field 'rlFlight2Details'");
    target.rlFlight2Details = finder.castView(view, R.id.rlFlight2Details, "field 'rlFlight2Details'");
    view = finder.findRequiredView(source, R.id.rlTracking2BodyBG, "field 'rlTracking2BodyBG'");
    target.rlTracking2BodyBG = finder.castView(view, R.id.rlTracking2BodyBG, "field 'rlTracking2BodyBG'");
    // The second block's stroke image keeps the name imgStroke1Flight2: the 1 stays fixed and the
    // trailing digit selects the block, matching imgStroke1Flight1.
    view = finder.findRequiredView(source, R.id.imgStroke1Flight2, "field 'imgStroke1Flight2'");
    target.imgStroke1Flight2 = finder.castView(view, R.id.imgStroke1Flight2, "field 'imgStroke1Flight2'");
    view = finder.findRequiredView(source, R.id.txtCarrierNumber2Inner, "field 'txtCarrierNumber2Inner'");
    target.txtCarrierNumber2Inner = finder.castView(view, R.id.txtCarrierNumber2Inner, "field 'txtCarrierNumber2Inner'");
    view = finder.findRequiredView(source, R.id.main_fragment_txt_gate2, "field 'main_fragment_txt_gate2'");
    target.main_fragment_txt_gate2 = finder.castView(view, R.id.main_fragment_txt_gate2, "field 'main_fragment_txt_gate2'");
    // The two meteo info views close the view list; their snake-case ids map to the camel-case
    // fields infoMeteoLeft and infoMeteoRight.
    view = finder.findRequiredView(source, R.id.info_meteo_left, "field 'infoMeteoLeft'");
    target.infoMeteoLeft = finder.castView(view, R.id.info_meteo_left, "field 'infoMeteoLeft'");
    view = finder.findRequiredView(source, R.id.info_meteo_right, "field 'infoMeteoRight'");
    target.infoMeteoRight = finder.castView(view, R.id.info_meteo_right, "field 'infoMeteoRight'");
    // Colors are resolved only after all views are bound, from the context the Finder derives from
    // the same source, so they use that context's resources and theme.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Utils.getColor resolves the color resource against the given Resources and Theme. The end
    // color comes from endGrediantBlue and the start color from colorPrimaryBlue, with the end
    // color assigned first.
    target.endColor = Utils.getColor(res, theme, R.color.endGrediantBlue);
    target.startColor = Utils.getColor(res, theme, R.color.colorPrimaryBlue);
    // This line is reached only when every lookup and cast above succeeded; the caller keeps this
    // unbinder and calls unbind to release the view references.
    return unbinder;
  }

  /**
   * The factory hook is protected so that a subclass binder can return its own InnerUnbinder
   * subclass, which bind then returns unchanged.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind runs; as a static nested class it carries no reference to
   * the binder that created it, only to the target.
   */
  protected static class InnerUnbinder<T extends MainFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    /**
     * Stores the target as given; a null target would make the first unbind throw as if the
     * bindings were already cleared.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the once-only check and the clearing of target cannot be bypassed;
     * clearing the individual fields is delegated to the overridable unbind(T).
     */
    @Override
    public final void unbind() {
      // A second call, or a call on an unbinder built with null, fails here instead of nulling the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared while target is still set; if unbind(T) throws, target stays non-null
      // and a later call would try again.
      unbind(target);
      // Dropping the reference stops this unbinder from holding the fragment and arms the check
      // above for any further call.
      target = null;
    }

    /**
     * Sets each view field that bind assigned back to null, in the same order. A subclass
     * overriding this method replaces it entirely, so it must call super.unbind(target) to keep
     * these fields cleared.
     */
    protected void unbind(T target) {
      // startColor and endColor are left as they are; they hold resolved color values, not views.
      target.settings_layout = null;
      target.settings_bar = null;
      target.img_settings_geo = null;
      target.img_settings_wifi = null;
      target.img_settings_bluetooth = null;
      target.pagerRecommendationSlider = null;
      target.rlRecommendationSlider = null;
      target.recyclerHomeMenu = null;
      target.mainFragmentLayoutWhether = null;
      target.mainFragmentLayoutSearch = null;
      target.mainFragmentLayoutAlert = null;
      target.main_fragment_txt_alert_title = null;
      target.main_fragment_txt_alert_description = null;
      target.mainFragmentTxtAllFlights = null;
      target.mainFragmentAppbarLayout = null;
      target.txtFlightSearch = null;
      target.main_fragment_img_whether_icon = null;
      target.main_fragment_txt_whether_status = null;
      target.mainFragmentImgScan = null;
      target.rlSearchBallon = null;
      target.left_arrow_img = null;
      target.right_arrow_img = null;
      target.img_departures = null;
      target.img_arrival = null;
      target.manual_search_txt_departures = null;
      target.manual_search_txt_arrival = null;
      // The first tracking block follows bind's order from rlTracking1 through
      // main_fragment_txt_gate1, including strokeVerticalInfo.
      target.rlTracking1 = null;
      target.rlWeatherLeft1 = null;
      target.imgWeatherLeftIcon1 = null;
      target.txtWeatherLeftCity1 = null;
      target.txtWeatherLeftTemprature1 = null;
      target.rlWeatherRight1 = null;
      target.imgWeatherRightIcon1 = null;
      target.txtWeatherRightCity1 = null;
      target.txtWeatherRightTemprature1 = null;
      target.txtAirportLeft1 = null;
      target.txtAirportRight1 = null;
      target.txtCarrierNumber1 = null;
      target.txtFlightDate1 = null;
      target.txtFlightTerminal1 = null;
      target.txtFlightGate1 = null;
      target.txtFlightScheduledTime1 = null;
      target.txtFlightEstimatedTime1 = null;
      target.imgFightStatus1 = null;
      target.txtFlightStatus1 = null;
      target.txtFlightUpdatedOn1 = null;
      target.imgRefresh1 = null;
      target.imgLoadDetails1 = null;
      target.rlTracking1Weather = null;
      target.rlFlight1Details = null;
      target.rlTracking1BodyBG = null;
      target.strokeVerticalInfo = null;
      target.imgStroke1Flight1 = null;
      target.txtCarrierNumber1Inner = null;
      target.main_fragment_txt_gate1 = null;
      // Unlike the first, the second tracking block has no strokeVerticalInfo entry, mirroring
      // bind.
      target.rlTracking2 = null;
      target.rlWeatherLeft2 = null;
      target.imgWeatherLeftIcon2 = null;
      target.txtWeatherLeftCity2 = null;
      target.txtWeatherLeftTemprature2 = null;
      target.rlWeatherRight2 = null;
      target.imgWeatherRightIcon2 = null;
      target.txtWeatherRightCity2 = null;
      target.txtWeatherRightTemprature2 = null;
      target.txtAirportLeft2 = null;
      target.txtAirportRight2 = null;
      target.txtCarrierNumber2 = null;
      target.txtFlightDate2 = null;
      target.txtFlightTerminal2 = null;
      target.txtFlightGate2 = null;
      target.txtFlightScheduledTime2 = null;
      target.txtFlightEstimatedTime2 = null;
      target.imgFightStatus2 = null;
      target.txtFlightStatus2 = null;
      target.txtFlightUpdatedOn2 = null;
      target.imgRefresh2 = null;
      target.imgLoadDetails2 = null;
      target.rlTracking2Weather = null;
      target.rlFlight2Details = null;
      target.rlTracking2BodyBG = null;
      target.imgStroke1Flight2 = null;
      target.txtCarrierNumber2Inner = null;
      target.main_fragment_txt_gate2 = null;
      // The meteo views are the last fields cleared, which brings this list to the same 85 views
      // that bind looks up.
      target.infoMeteoLeft = null;
      target.infoMeteoRight = null;
    }
  }
}
