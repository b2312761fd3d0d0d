/*
 * Fills the view and resource fields of a FlightDetailsFragment from a layout, and later clears
 * the view fields again. bind looks up each required view by resource id in source through the
 * Finder, casts it to the field's declared type and stores it on the target. It then reads three
 * string arrays and two colors from the context's resources and theme. It returns an InnerUnbinder
 * that holds the same target; calling its unbind sets the view fields back to null and drops the
 * target reference. Callers must bind before unbinding, and unbind at most once per bind.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
 * T lets the same binder serve FlightDetailsFragment or a subclass, because every field it writes
 * is reached through the FlightDetailsFragment bound.
 */
public class FlightDetailsFragment$$ViewBinder<T extends FlightDetailsFragment> implements ViewBinder<T> {
  /**
   * source is whatever object the given Finder can search for views and can turn into a Context,
   * which is used for the resource reads at the end.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but handed back only at the end; if a lookup
    // throws, bind exits with that exception, the fields assigned so far stay set on the target,
    // and the caller gets no unbinder to clear them.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Every view line follows one pattern. findRequiredView throws an exception whose message
    // includes the quoted field description when the id is not found in source. castView casts the
    // found view to the field's type and names the field again if the type does not match. A
    // layout change that drops or retypes one of these ids therefore fails here on bind rather
    // than later as a null. This field takes the view whose id is
    // flight_fragment_layout_flight_details_map, which is not the container bound to mapContainer
    // below.
    target.flightBtnFollow = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_layout_flight_details_map, "field 'flightBtnFollow'"), R.id.flight_fragment_layout_flight_details_map, "field 'flightBtnFollow'");
    target.flightTxtBoarding = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_boarding, "field 'flightTxtBoarding'"), R.id.flight_fragment_txt_boarding, "field 'flightTxtBoarding'");
    target.flightLayoutArea = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_layout_area, "field 'flightLayoutArea'"), R.id.flight_fragment_layout_area, "field 'flightLayoutArea'");
    target.flightLayoutGate = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_layout_gate, "field 'flightLayoutGate'"), R.id.flight_fragment_layout_gate, "field 'flightLayoutGate'");
    // castView is generic, so the cast target comes from the declared type of the field being
    // assigned; changing a field's type in the fragment changes the cast here without editing this
    // line.
    target.flightRecyclerCodeShared = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_recycler_view_code_shared, "field 'flightRecyclerCodeShared'"), R.id.flight_fragment_recycler_view_code_shared, "field 'flightRecyclerCodeShared'");
    target.flightImgArrow = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_img_arrow, "field 'flightImgArrow'"), R.id.flight_fragment_img_arrow, "field 'flightImgArrow'");
    target.flightRefreshDetails = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_img_refresh_icon, "field 'flightRefreshDetails'"), R.id.flight_fragment_img_refresh_icon, "field 'flightRefreshDetails'");
    target.flightFragmentLayoutMain = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_layout_main, "field 'flightFragmentLayoutMain'"), R.id.flight_fragment_layout_main, "field 'flightFragmentLayoutMain'");
    target.flightFragmentTxtAirportFrom = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_airport_from, "field 'flightFragmentTxtAirportFrom'"), R.id.flight_fragment_txt_airport_from, "field 'flightFragmentTxtAirportFrom'");
    target.flightFragmentTxtAirportTo = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_airport_to, "field 'flightFragmentTxtAirportTo'"), R.id.flight_fragment_txt_airport_to, "field 'flightFragmentTxtAirportTo'");
    target.flightFragmentTxtOriginalAirport = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_original_airport, "field 'flightFragmentTxtOriginalAirport'"), R.id.flight_fragment_txt_original_airport, "field 'flightFragmentTxtOriginalAirport'");
    target.flightFragmentTxtDestinationAirport = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_destination_airport, "field 'flightFragmentTxtDestinationAirport'"), R.id.flight_fragment_txt_destination_airport, "field 'flightFragmentTxtDestinationAirport'");
    target.flightFragmentTxtFlightDate = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_flight_date, "field 'flightFragmentTxtFlightDate'"), R.id.flight_fragment_txt_flight_date, "field 'flightFragmentTxtFlightDate'");
    target.flightFragmentTxtMessage = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_message, "field 'flightFragmentTxtMessage'"), R.id.flight_fragment_txt_message, "field 'flightFragmentTxtMessage'");
    target.flightFragmentTxtUpdatedTo = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_updated_to, "field 'flightFragmentTxtUpdatedTo'"), R.id.flight_fragment_txt_updated_to, "field 'flightFragmentTxtUpdatedTo'");
    target.flightFragmentImgYelloIcon = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_img_yello_icon, "field 'flightFragmentImgYelloIcon'"), R.id.flight_fragment_img_yello_icon, "field 'flightFragmentImgYelloIcon'");
    target.flightFragmentTxtTimeValue = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_time_value, "field 'flightFragmentTxtTimeValue'"), R.id.flight_fragment_txt_time_value, "field 'flightFragmentTxtTimeValue'");
    target.flightFragmentTxtEstimatedTimeValue = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_estimated_time_value, "field 'flightFragmentTxtEstimatedTimeValue'"), R.id.flight_fragment_txt_estimated_time_value, "field 'flightFragmentTxtEstimatedTimeValue'");
    // The fields ending in 2 use their own ids with the same suffix, separate from the unnumbered
    // ones above, and every one of them must be present in the layout.
    target.flightFragmentTxtTimeValue2 = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_time_value2, "field 'flightFragmentTxtTimeValue2'"), R.id.flight_fragment_txt_time_value2, "field 'flightFragmentTxtTimeValue2'");
    target.flightFragmentTxtEstimatedTimeValue2 = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_estimated_time_value2, "field 'flightFragmentTxtEstimatedTimeValue2'"), R.id.flight_fragment_txt_estimated_time_value2, "field 'flightFragmentTxtEstimatedTimeValue2'");
    target.flightFragmentTxtTerminalValue = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_terminal_value, "field 'flightFragmentTxtTerminalValue'"), R.id.flight_fragment_txt_terminal_value, "field 'flightFragmentTxtTerminalValue'");
    target.flightFragmentTxtTerminalValue2 = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_terminal_value2, "field 'flightFragmentTxtTerminalValue2'"), R.id.flight_fragment_txt_terminal_value2, "field 'flightFragmentTxtTerminalValue2'");
    target.lvServerError = finder.castView(finder.findRequiredView(source, R.id.flight_details_server_error, "field 'lvServerError'"), R.id.flight_details_server_error, "field 'lvServerError'");
    target.btnRetry = finder.castView(finder.findRequiredView(source, R.id.flight_details_retry_btn, "field 'btnRetry'"), R.id.flight_details_retry_btn, "field 'btnRetry'");
    target.nvDetails = finder.castView(finder.findRequiredView(source, R.id.flight_details_nasted, "field 'nvDetails'"), R.id.flight_details_nasted, "field 'nvDetails'");
    target.flightFragmentTxtCheckInValue = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_check_in_value, "field 'flightFragmentTxtCheckInValue'"), R.id.flight_fragment_txt_check_in_value, "field 'flightFragmentTxtCheckInValue'");
    target.flightFragmentTxtareaValue = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_area_value, "field 'flightFragmentTxtareaValue'"), R.id.flight_fragment_txt_area_value, "field 'flightFragmentTxtareaValue'");
    target.flightFragmentTxtGate = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_gate, "field 'flightFragmentTxtGate'"), R.id.flight_fragment_txt_gate, "field 'flightFragmentTxtGate'");
    target.flightFragmentTxtAreaGate = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_area_gate, "field 'flightFragmentTxtAreaGate'"), R.id.flight_fragment_txt_area_gate, "field 'flightFragmentTxtAreaGate'");
    // The field name and the id differ here (separator versus separator1). The quoted description
    // is used only in error messages, so a description that no longer matches the field would not
    // stop binding but would point to the wrong name when a lookup fails.
    target.separator = finder.castView(finder.findRequiredView(source, R.id.separator1, "field 'separator'"), R.id.separator1, "field 'separator'");
    target.viewGateDepartial = finder.castView(finder.findRequiredView(source, R.id.view_gate_departial, "field 'viewGateDepartial'"), R.id.view_gate_departial, "field 'viewGateDepartial'");
    target.viewGateArrival = finder.castView(finder.findRequiredView(source, R.id.view_gate_arrival, "field 'viewGateArrival'"), R.id.view_gate_arrival, "field 'viewGateArrival'");
    target.viewTimeArrival = finder.castView(finder.findRequiredView(source, R.id.view_time_arrival, "field 'viewTimeArrival'"), R.id.view_time_arrival, "field 'viewTimeArrival'");
    // The field is spelled viewTimeDepartail while the id is view_time_departial; each must match
    // the fragment field and the layout id exactly as written.
    target.viewTimeDepartail = finder.castView(finder.findRequiredView(source, R.id.view_time_departial, "field 'viewTimeDepartail'"), R.id.view_time_departial, "field 'viewTimeDepartail'");
    target.flightFragmentLayoutContacts = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_layout_contacts, "field 'flightFragmentLayoutContacts'"), R.id.flight_fragment_layout_contacts, "field 'flightFragmentLayoutContacts'");
    target.flightFragmentLayoutShare = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_layout_share, "field 'flightFragmentLayoutShare'"), R.id.flight_fragment_layout_share, "field 'flightFragmentLayoutShare'");
    target.temperatureDeparture = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_whether_airports_temperature_from, "field 'temperatureDeparture'"), R.id.flight_fragment_txt_whether_airports_temperature_from, "field 'temperatureDeparture'");
    target.temperatureDepartureIcon = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_img_whether_airports_icon_form, "field 'temperatureDepartureIcon'"), R.id.flight_fragment_img_whether_airports_icon_form, "field 'temperatureDepartureIcon'");
    target.temperatureArrival = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_whether_airports_temperature_to, "field 'temperatureArrival'"), R.id.flight_fragment_txt_whether_airports_temperature_to, "field 'temperatureArrival'");
    target.temperatureArrivalICon = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_img_whether_airports_icon_to, "field 'temperatureArrivalICon'"), R.id.flight_fragment_img_whether_airports_icon_to, "field 'temperatureArrivalICon'");
    // If an id occurs more than once in source, the lookup yields a single match, so only one of
    // those views is bound to the field.
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.flightFragmentLayoutDetails = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_layout_details, "field 'flightFragmentLayoutDetails'"), R.id.flight_fragment_layout_details, "field 'flightFragmentLayoutDetails'");
    target.flightFragmentLayoutIcons = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_layout_icons, "field 'flightFragmentLayoutIcons'"), R.id.flight_fragment_layout_icons, "field 'flightFragmentLayoutIcons'");
    target.flightFragmentLayoutHeader = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_layout_header, "field 'flightFragmentLayoutHeader'"), R.id.flight_fragment_layout_header, "field 'flightFragmentLayoutHeader'");
    target.flightFragmentImgTrack = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_img_track, "field 'flightFragmentImgTrack'"), R.id.flight_fragment_img_track, "field 'flightFragmentImgTrack'");
    target.flightFragmentTxtTrack = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_track, "field 'flightFragmentTxtTrack'"), R.id.flight_fragment_txt_track, "field 'flightFragmentTxtTrack'");
    target.flightFragmentTxtNastroValue = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_nastro_value, "field 'flightFragmentTxtNastroValue'"), R.id.flight_fragment_txt_nastro_value, "field 'flightFragmentTxtNastroValue'");
    target.flightFragmentLayoutTrack = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_layout_track, "field 'flightFragmentLayoutTrack'"), R.id.flight_fragment_layout_track, "field 'flightFragmentLayoutTrack'");
    target.flightFragmentImgFlightUp = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_img_flight_up, "field 'flightFragmentImgFlightUp'"), R.id.flight_fragment_img_flight_up, "field 'flightFragmentImgFlightUp'");
    // These buttons are only stored as fields; this binder registers no click listeners, so any
    // handling must be attached by the fragment itself.
    target.gateBtn = finder.castView(finder.findRequiredView(source, R.id.go_to_gate_btn, "field 'gateBtn'"), R.id.go_to_gate_btn, "field 'gateBtn'");
    target.checkInBtn = finder.castView(finder.findRequiredView(source, R.id.go_to_check_in_btn1, "field 'checkInBtn'"), R.id.go_to_check_in_btn1, "field 'checkInBtn'");
    target.nasBtn = finder.castView(finder.findRequiredView(source, R.id.go_to_nas_btn, "field 'nasBtn'"), R.id.go_to_nas_btn, "field 'nasBtn'");
    target.flight_fragment_txt_whether_airports_town_form = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_whether_airports_town_form, "field 'flight_fragment_txt_whether_airports_town_form'"), R.id.flight_fragment_txt_whether_airports_town_form, "field 'flight_fragment_txt_whether_airports_town_form'");
    target.flight_fragment_txt_whether_airports_town_to = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_whether_airports_town_to, "field 'flight_fragment_txt_whether_airports_town_to'"), R.id.flight_fragment_txt_whether_airports_town_to, "field 'flight_fragment_txt_whether_airports_town_to'");
    // mapContainer and map_container_linear are two separate ids, and both are required.
    target.mapContainer = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_layout_flight_details_map_container, "field 'mapContainer'"), R.id.flight_fragment_layout_flight_details_map_container, "field 'mapContainer'");
    target.map_container_linear = finder.castView(finder.findRequiredView(source, R.id.map_container_linear, "field 'map_container_linear'"), R.id.map_container_linear, "field 'map_container_linear'");
    target.lblEstimatedvsActualTime = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_estimated_time, "field 'lblEstimatedvsActualTime'"), R.id.flight_fragment_txt_estimated_time, "field 'lblEstimatedvsActualTime'");
    target.lblEstimatedvsActualTime2 = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_txt_estimated_time2, "field 'lblEstimatedvsActualTime2'"), R.id.flight_fragment_txt_estimated_time2, "field 'lblEstimatedvsActualTime2'");
    // Resources and theme come from the Context that the Finder derives from source rather than
    // from the fragment, so they reflect that context's configuration at bind time.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // getStringArray throws Resources.NotFoundException for an id it cannot resolve. The arrays
    // are read once per bind, so values that depend on configuration, such as locale, are
    // refreshed only by the next bind.
    target.trackFlightPopoverList = res.getStringArray(R.array.tack_Flight_popupover_list);
    target.phoneContactPopupOptions = res.getStringArray(R.array.phoneContactPopupOptions);
    target.navigationConfirmationPopupOptions = res.getStringArray(R.array.navigationConfirmationPopupOptions);
    // Utils.getColor resolves the color resource using res and theme and returns an int color, so
    // endColor and startColor hold plain values, not resource ids.
    target.endColor = Utils.getColor(res, theme, R.color.endGrediantBlue);
    target.startColor = Utils.getColor(res, theme, R.color.colorPrimaryBlue);
    // The returned unbinder is the only handle for clearing the view fields; the caller must keep
    // it and call unbind once when the views are released.
    return unbinder;
  }

  /**
   * Kept separate and protected so a subclass binder can return its own InnerUnbinder subclass,
   * whose unbind(T) override can clear extra fields and then call super.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target between bind and unbind; the field also serves as a flag, where non-null
   * means the bindings are live and null means they are cleared.
   */
  protected static class InnerUnbinder<T extends FlightDetailsFragment> implements Unbinder {
    /**
     * Not final, because unbind() sets it to null to mark the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the one-shot check cannot be bypassed; a second call throws IllegalStateException
     * instead of clearing fields again. The fields are cleared through the still-held target
     * before the reference is dropped.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets each view field that bind assigns back to null, so the fragment no longer references
     * those views. The string arrays and colors read in bind are left in place. Takes target as a
     * parameter so overrides work on the reference passed in from unbind().
     */
    protected void unbind(T target) {
      target.flightBtnFollow = null;
      target.flightTxtBoarding = null;
      target.flightLayoutArea = null;
      target.flightLayoutGate = null;
      target.flightRecyclerCodeShared = null;
      target.flightImgArrow = null;
      target.flightRefreshDetails = null;
      target.flightFragmentLayoutMain = null;
      target.flightFragmentTxtAirportFrom = null;
      target.flightFragmentTxtAirportTo = null;
      target.flightFragmentTxtOriginalAirport = null;
      target.flightFragmentTxtDestinationAirport = null;
      target.flightFragmentTxtFlightDate = null;
      target.flightFragmentTxtMessage = null;
      target.flightFragmentTxtUpdatedTo = null;
      target.flightFragmentImgYelloIcon = null;
      target.flightFragmentTxtTimeValue = null;
      target.flightFragmentTxtEstimatedTimeValue = null;
      target.flightFragmentTxtTimeValue2 = null;
      target.flightFragmentTxtEstimatedTimeValue2 = null;
      target.flightFragmentTxtTerminalValue = null;
      target.flightFragmentTxtTerminalValue2 = null;
      target.lvServerError = null;
      target.btnRetry = null;
      target.nvDetails = null;
      target.flightFragmentTxtCheckInValue = null;
      target.flightFragmentTxtareaValue = null;
      target.flightFragmentTxtGate = null;
      target.flightFragmentTxtAreaGate = null;
      target.separator = null;
      target.viewGateDepartial = null;
      target.viewGateArrival = null;
      target.viewTimeArrival = null;
      target.viewTimeDepartail = null;
      target.flightFragmentLayoutContacts = null;
      target.flightFragmentLayoutShare = null;
      target.temperatureDeparture = null;
      target.temperatureDepartureIcon = null;
      target.temperatureArrival = null;
      target.temperatureArrivalICon = null;
      target.progressBar = null;
      target.flightFragmentLayoutDetails = null;
      target.flightFragmentLayoutIcons = null;
      target.flightFragmentLayoutHeader = null;
      target.flightFragmentImgTrack = null;
      target.flightFragmentTxtTrack = null;
      target.flightFragmentTxtNastroValue = null;
      target.flightFragmentLayoutTrack = null;
      target.flightFragmentImgFlightUp = null;
      target.gateBtn = null;
      target.checkInBtn = null;
      target.nasBtn = null;
      target.flight_fragment_txt_whether_airports_town_form = null;
      target.flight_fragment_txt_whether_airports_town_to = null;
      target.mapContainer = null;
      target.map_container_linear = null;
      target.lblEstimatedvsActualTime = null;
      // A view field added to bind must also be added to this list, or it keeps referencing its
      // view after unbind.
      target.lblEstimatedvsActualTime2 = null;
    }
  }
}
