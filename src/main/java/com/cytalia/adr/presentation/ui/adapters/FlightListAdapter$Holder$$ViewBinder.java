/*
 * Wires each view of a flight row into the matching field of a FlightListAdapter.Holder, and later
 * clears those fields. bind looks up every id in the source through the Butter Knife Finder, casts
 * each view to its field's type and stores it on the target. It then returns an InnerUnbinder that
 * holds the target. That unbinder's unbind nulls the same eighteen fields and may be called only
 * once.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cytalia.adr.R;

/**
 * The type parameter lets any subclass of Holder be bound with the same lookups.
 */
public class FlightListAdapter$Holder$$ViewBinder<T extends FlightListAdapter.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // Each line pairs findRequiredView, which fails with the quoted field description if the id is
    // missing from source, with castView, which casts to the field's declared type (CardView here)
    // and reports the same description on a type mismatch.
    target.cardView = finder.castView(finder.findRequiredView(source, R.id.card_view, "field 'cardView'"), R.id.card_view, "field 'cardView'");
    target.itemDestination = finder.castView(finder.findRequiredView(source, R.id.item_destination, "field 'itemDestination'"), R.id.item_destination, "field 'itemDestination'");
    target.itemAirportCode = finder.castView(finder.findRequiredView(source, R.id.item_airport_code, "field 'itemAirportCode'"), R.id.item_airport_code, "field 'itemAirportCode'");
    target.itemTerminal = finder.castView(finder.findRequiredView(source, R.id.item_terminal_value, "field 'itemTerminal'"), R.id.item_terminal_value, "field 'itemTerminal'");
    target.itemFlightCarrierName = finder.castView(finder.findRequiredView(source, R.id.item_flight_carrier_name, "field 'itemFlightCarrierName'"), R.id.item_flight_carrier_name, "field 'itemFlightCarrierName'");
    target.itemFlightNumber = finder.castView(finder.findRequiredView(source, R.id.item_flight_number_value, "field 'itemFlightNumber'"), R.id.item_flight_number_value, "field 'itemFlightNumber'");
    target.itemEstimatedTime = finder.castView(finder.findRequiredView(source, R.id.item_estimated_time_value, "field 'itemEstimatedTime'"), R.id.item_estimated_time_value, "field 'itemEstimatedTime'");
    target.itemArea = finder.castView(finder.findRequiredView(source, R.id.item_area, "field 'itemArea'"), R.id.item_area, "field 'itemArea'");
    target.itemState = finder.castView(finder.findRequiredView(source, R.id.item_state, "field 'itemState'"), R.id.item_state, "field 'itemState'");
    target.itemScheduleTime = finder.castView(finder.findRequiredView(source, R.id.item_schedule_time, "field 'itemScheduleTime'"), R.id.item_schedule_time, "field 'itemScheduleTime'");
    target.itemCodeShare = finder.castView(finder.findRequiredView(source, R.id.item_code_share, "field 'itemCodeShare'"), R.id.item_code_share, "field 'itemCodeShare'");
    target.itemIcon = finder.castView(finder.findRequiredView(source, R.id.item_icon, "field 'itemIcon'"), R.id.item_icon, "field 'itemIcon'");
    target.updateTimeLast = finder.castView(finder.findRequiredView(source, R.id.updated_time_last, "field 'updateTimeLast'"), R.id.updated_time_last, "field 'updateTimeLast'");
    // Cast to RelativeLayout; the view under this id in the row layout must be one.
    target.trackIconLayout = finder.castView(finder.findRequiredView(source, R.id.trackIconLayout, "field 'trackIconLayout'"), R.id.trackIconLayout, "field 'trackIconLayout'");
    // item_follow, item_terminal and item_estimated_time hold the label views, separate from the
    // value views itemTerminal and itemEstimatedTime bound to the *_value ids above.
    target.item_follow = finder.castView(finder.findRequiredView(source, R.id.item_follow, "field 'item_follow'"), R.id.item_follow, "field 'item_follow'");
    target.item_terminal = finder.castView(finder.findRequiredView(source, R.id.item_terminal, "field 'item_terminal'"), R.id.item_terminal, "field 'item_terminal'");
    target.item_estimated_time = finder.castView(finder.findRequiredView(source, R.id.item_estimated_time, "field 'item_estimated_time'"), R.id.item_estimated_time, "field 'item_estimated_time'");
    target.flightFragmentImgYelloIcon = finder.castView(finder.findRequiredView(source, R.id.flight_fragment_img_yello_icon, "field 'flightFragmentImgYelloIcon'"), R.id.flight_fragment_img_yello_icon, "field 'flightFragmentImgYelloIcon'");
    // The caller keeps this to release the views later; bind itself never clears anything.
    return unbinder;
  }

  /**
   * Being protected, this can be overridden by a subclass binder to return an unbinder that clears
   * more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target until unbind runs; the target field also serves as the one-shot flag.
   */
  protected static class InnerUnbinder<T extends FlightListAdapter.Holder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so each unbinder clears its holder exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropped after the fields are cleared, so the unbinder no longer references the holder.
      target = null;
    }

    /**
     * Mirrors bind field for field. A field added to bind must also be nulled here, or the holder
     * keeps a reference to that view after unbinding.
     */
    protected void unbind(T target) {
      target.cardView = null;
      target.itemDestination = null;
      target.itemAirportCode = null;
      target.itemTerminal = null;
      target.itemFlightCarrierName = null;
      target.itemFlightNumber = null;
      target.itemEstimatedTime = null;
      target.itemArea = null;
      target.itemState = null;
      target.itemScheduleTime = null;
      target.itemCodeShare = null;
      target.itemIcon = null;
      target.updateTimeLast = null;
      target.trackIconLayout = null;
      target.item_follow = null;
      target.item_terminal = null;
      target.item_estimated_time = null;
      target.flightFragmentImgYelloIcon = null;
    }
  }
}
