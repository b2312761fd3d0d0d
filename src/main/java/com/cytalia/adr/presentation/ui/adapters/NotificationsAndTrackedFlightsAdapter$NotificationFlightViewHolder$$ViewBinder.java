/*
 * Looks up every view the notification-row holder needs by its resource id, casts it to the
 * field's declared type and stores it on the holder, then returns an unbinder that can later null
 * those same fields. bind must finish before the holder reads any of its view fields. If one
 * lookup or cast throws, the fields assigned before it stay set and no unbinder is returned. The
 * unbinder keeps the holder until its one allowed unbind call, and createUnbinder is the single
 * point where a subclass can swap in its own unbinder.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.cytalia.adr.R;

/**
 * The type bound lets a subclass of NotificationFlightViewHolder be bound through the same field
 * assignments.
 */
public class NotificationsAndTrackedFlightsAdapter$NotificationFlightViewHolder$$ViewBinder<T extends NotificationsAndTrackedFlightsAdapter.NotificationFlightViewHolder> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first and captures the target, but it reaches the caller only
        // after all twelve fields below are assigned.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView rejects an id that is absent from source, and castView rejects a view
        // of the wrong class; the quoted field text names the field in either error.
        target.flightStatusBg = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.flightStatusBg, "field 'flightStatusBg'"), R.id.flightStatusBg, "field 'flightStatusBg'");
        target.flightTypeIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.flightTypeIcon, "field 'flightTypeIcon'"), R.id.flightTypeIcon, "field 'flightTypeIcon'");
        target.flightDestination = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flight_destination, "field 'flightDestination'"), R.id.flight_destination, "field 'flightDestination'");
        target.flightDestinationIata = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flight_destination_iata, "field 'flightDestinationIata'"), R.id.flight_destination_iata, "field 'flightDestinationIata'");
        target.codeSharedTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.codeSharedTxt, "field 'codeSharedTxt'"), R.id.codeSharedTxt, "field 'codeSharedTxt'");
        target.flightCarrierData = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flight_carrier_data, "field 'flightCarrierData'"), R.id.flight_carrier_data, "field 'flightCarrierData'");
        target.flightNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flight_number, "field 'flightNumber'"), R.id.flight_number, "field 'flightNumber'");
        target.flightNotificationStateTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flightNotificationStateTxt, "field 'flightNotificationStateTxt'"), R.id.flightNotificationStateTxt, "field 'flightNotificationStateTxt'");
        target.flightStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.flight_status, "field 'flightStatus'"), R.id.flight_status, "field 'flightStatus'");
        // Bound as a SwipeRevealLayout because the adapter registers this container with its
        // ViewBinderHelper to track swipe state.
        target.swipeRevealLayout = (SwipeRevealLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRevealLayout'"), R.id.swipe_layout, "field 'swipeRevealLayout'");
        target.deleteLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.delete_layout, "field 'deleteLayout'"), R.id.delete_layout, "field 'deleteLayout'");
        target.contentLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'"), R.id.content_layout, "field 'contentLayout'");
        return unbinder;
    }

    /**
     * Overriding this lets a subclass return an InnerUnbinder subclass whose unbind(T) also clears
     * extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends NotificationsAndTrackedFlightsAdapter.NotificationFlightViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the once-only check cannot be bypassed: the first call clears the fields and
         * drops target, and a second call finds target null and throws.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Clears exactly the twelve fields that bind assigned, so the holder stops referencing its
         * views.
         */
        protected void unbind(T target) {
            target.flightStatusBg = null;
            target.flightTypeIcon = null;
            target.flightDestination = null;
            target.flightDestinationIata = null;
            target.codeSharedTxt = null;
            target.flightCarrierData = null;
            target.flightNumber = null;
            target.flightNotificationStateTxt = null;
            target.flightStatus = null;
            target.swipeRevealLayout = null;
            target.deleteLayout = null;
            target.contentLayout = null;
        }
    }
}
