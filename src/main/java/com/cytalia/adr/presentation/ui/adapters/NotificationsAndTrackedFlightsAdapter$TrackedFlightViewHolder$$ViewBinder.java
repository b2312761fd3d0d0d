/*
 * Fills the tracked-flight row holder's thirteen view fields by finding each resource id in the
 * source view and casting it to the field's type, and returns an unbinder that resets them to
 * null. A failed lookup or cast throws out of bind part-way, which leaves the earlier fields
 * assigned and returns no unbinder. The returned InnerUnbinder holds the holder until unbind is
 * called once. createUnbinder lets a subclass supply a different unbinder.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.cytalia.adr.R;

/**
 * The type bound admits subclasses of TrackedFlightViewHolder, which inherit the same
 * package-visible fields assigned here.
 */
public class NotificationsAndTrackedFlightsAdapter$TrackedFlightViewHolder$$ViewBinder<T extends NotificationsAndTrackedFlightsAdapter.TrackedFlightViewHolder> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before the lookups so it already holds the target; it only reaches the caller if
        // every lookup and cast succeeds.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each assignment pairs findRequiredView, which fails when the id is missing from source,
        // with castView, which fails when the view is not of the field's class; the quoted text
        // identifies the field in the error.
        target.flightDestination = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flight_destination, "field 'flightDestination'"), R.id.flight_destination, "field 'flightDestination'");
        target.flightDestinationIata = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flight_destination_iata, "field 'flightDestinationIata'"), R.id.flight_destination_iata, "field 'flightDestinationIata'");
        target.flightTerminal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flight_terminal, "field 'flightTerminal'"), R.id.flight_terminal, "field 'flightTerminal'");
        target.flightCarrierData = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flight_carrier_data, "field 'flightCarrierData'"), R.id.flight_carrier_data, "field 'flightCarrierData'");
        target.flightNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flight_number, "field 'flightNumber'"), R.id.flight_number, "field 'flightNumber'");
        target.flightTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flight_time, "field 'flightTime'"), R.id.flight_time, "field 'flightTime'");
        target.estimateTimeTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.estimated_time_txt, "field 'estimateTimeTxt'"), R.id.estimated_time_txt, "field 'estimateTimeTxt'");
        target.flightStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flight_status, "field 'flightStatus'"), R.id.flight_status, "field 'flightStatus'");
        target.flightGate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flight_gate, "field 'flightGate'"), R.id.flight_gate, "field 'flightGate'");
        // The swipe container is bound as a SwipeRevealLayout because the adapter registers it
        // with its ViewBinderHelper.
        target.swipeRevealLayout = (SwipeRevealLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRevealLayout'"), R.id.swipe_layout, "field 'swipeRevealLayout'");
        target.deleteLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.delete_layout, "field 'deleteLayout'"), R.id.delete_layout, "field 'deleteLayout'");
        target.contentLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'"), R.id.content_layout, "field 'contentLayout'");
        target.codeSharedTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.codeSharedTxt, "field 'codeSharedTxt'"), R.id.codeSharedTxt, "field 'codeSharedTxt'");
        return unbinder;
    }

    /**
     * Subclasses can return their own InnerUnbinder here so that unbinding also clears their
     * additional fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends NotificationsAndTrackedFlightsAdapter.TrackedFlightViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Works once: after clearing the fields it sets target to null, so any later call throws
         * IllegalStateException.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Resets the same thirteen fields that bind set, in the same order, so the holder no
         * longer keeps its views.
         */
        protected void unbind(T target) {
            target.flightDestination = null;
            target.flightDestinationIata = null;
            target.flightTerminal = null;
            target.flightCarrierData = null;
            target.flightNumber = null;
            target.flightTime = null;
            target.estimateTimeTxt = null;
            target.flightStatus = null;
            target.flightGate = null;
            target.swipeRevealLayout = null;
            target.deleteLayout = null;
            target.contentLayout = null;
            target.codeSharedTxt = null;
        }
    }
}
