/*
 * Drives one RecyclerView in one of two modes, chosen by the flightScrType string given at
 * construction: "myflights" shows TrackedFlightItem rows, while "notifications" and
 * "baggageNotifications" show notification beans whose getResourceContent supplies the flight.
 * Each constructor fills only one list and one communicator, so the type string must match the
 * constructor used, because every switch reads the list for that mode. Binding writes texts with
 * "-" fallbacks and sets status text and icons through the two update helpers. It also registers
 * the swipe layout with ViewBinderHelper under the flight id and wires clicks: delete goes to the
 * communicator, content opens FlightDetailsFragment. deletItem removes a row from the active list
 * and notifies the view.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.MyAreaFlightsCommunicator;
import com.cytalia.adr.domain.models.NotificationsFlightsModel;
import com.cytalia.adr.domain.models.TrackedFlightItem;
import com.cytalia.adr.presentation.notifications.NotificationUtil;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.fragments.FlightDetailsFragment;
import com.cytalia.adr.presentation.utils.DateUtils;
import com.cytalia.adr.presentation.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAndTrackedFlightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for strings and also cast to MainActivity in openFlightDetails, so it must be that
     * activity when a row is clicked.
     */
    private final Context context;
    /**
     * Set only by the tracked-flights constructor; null in notification mode.
     */
    private List<TrackedFlightItem> itemsData;
    /**
     * Set only by the notification constructor; null in "myflights" mode.
     */
    private ArrayList<NotificationsFlightsModel.NotificationListBean> notificationListBeen = null;
    /**
     * Remembers each row's open or closed swipe state under the id string passed to bind, so a
     * recycled row shows the state of the flight it now holds.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    /**
     * Selects the branch in onCreateViewHolder, onBindViewHolder, getItemCount and deletItem; a
     * null value makes any of those String switches throw NullPointerException.
     */
    private final String flightScrType;
    /**
     * Passed as the last argument of every DateUtils.formatDate call.
     */
    String local;

    /**
     * Exactly one of these two communicators is set, matching the constructor used.
     */
    private MyAreaFlightsCommunicator.MyTrackedFlightsCommunicator trackedFlightsCommunicator;
    private MyAreaFlightsCommunicator.NotificationFlightsCommunicator notificationFlightsCommunicator;

    /**
     * Notification mode: itemsData and trackedFlightsCommunicator stay null.
     */
    public NotificationsAndTrackedFlightsAdapter(Context context, ArrayList<NotificationsFlightsModel.NotificationListBean> notificationListBeen, String flightScrType, String local, MyAreaFlightsCommunicator.NotificationFlightsCommunicator notificationFlightsCommunicator) {
        this.notificationListBeen = notificationListBeen;
        this.context = context;
        this.flightScrType = flightScrType;
        this.local = local;
        this.notificationFlightsCommunicator = notificationFlightsCommunicator;
    }

    /**
     * Tracked mode: notificationListBeen and notificationFlightsCommunicator stay null.
     */
    public NotificationsAndTrackedFlightsAdapter(Context context, List<TrackedFlightItem> itemsData, String flightScrType, String local, MyAreaFlightsCommunicator.MyTrackedFlightsCommunicator trackedFlightsCommunicator) {
        this.itemsData = itemsData;
        this.context = context;
        this.flightScrType = flightScrType;
        this.local = local;
        this.trackedFlightsCommunicator = trackedFlightsCommunicator;
    }

    /**
     * viewType is ignored; the layout depends only on flightScrType, and both notification modes
     * share the notification layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (flightScrType) {
            case "myflights":
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_view_tracked_flight_item, parent, false);
                return new TrackedFlightViewHolder(view);

            case "notifications":
                View notificationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_view_notification_flight_item, parent, false);
                return new NotificationFlightViewHolder(notificationView);
            case "baggageNotifications":
                View notificationViewBaggage = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_view_notification_flight_item, parent, false);
                return new NotificationFlightViewHolder(notificationViewBaggage);
            // An unknown mode still gets a tracked holder, but getItemCount reports 0 for it, so
            // no row is ever created this way.
            default:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_view_tracked_flight_item, parent, false);
                return new TrackedFlightViewHolder(v);
        }
    }

    /**
     * Each cast relies on onCreateViewHolder having built the holder type for the same
     * flightScrType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (flightScrType) {
            case "myflights":
                bindTrackedFlightItemData((TrackedFlightViewHolder) holder, position);
                break;
            case "notifications":
                bindNotificationFlightItemData((NotificationFlightViewHolder) holder, position);
                break;

            case "baggageNotifications":
                bindNotificationBaggageItemData((NotificationFlightViewHolder) holder, position);
                break;

            default:
                break;
        }
    }

    /**
     * Fills a baggage-notification row in this order: swipe key, delete listener, destination,
     * carrier, flight number, notification message, status helpers, code-share label, then the
     * content click.
     */
    private void bindNotificationBaggageItemData(NotificationFlightViewHolder viewHolder, int position) {

        TrackedFlightItem flight = notificationListBeen.get(position).getResourceContent();
        // The flight id as a decimal string is the swipe-state key; for example id 42 becomes
        // "42", and two rows with the same id would share one open or closed state.
        viewBinderHelper.bind(viewHolder.swipeRevealLayout, Long.toString(flight.id));
        // The listener reads the holder's position at click time rather than capturing position,
        // because earlier deletions can shift this row.
        viewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION means the holder is no longer tied to an adapter row, such as while
                // it is being removed, so the click is ignored.
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                try {
                    notificationFlightsCommunicator.deleteNotificationFlight(viewHolder.getAdapterPosition(), notificationListBeen.get(viewHolder.getAdapterPosition()));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        // Locality and IATA each fall back to "-" when missing or empty, and both fall back when
        // airportRout is null.
        if (flight.airportRout != null) {
            viewHolder.flightDestination.setText(flight.airportRout.locality == null || flight.airportRout.locality.isEmpty() ? "-" : flight.airportRout.locality);
            viewHolder.flightDestinationIata.setText(flight.airportRout.iata == null || flight.airportRout.iata.isEmpty() ? "-" : flight.airportRout.iata);
        } else {
            viewHolder.flightDestination.setText("-");
            viewHolder.flightDestinationIata.setText("-");
        }

        // The carrier view is made visible in both branches, so it shows "-" rather than hiding
        // when carrierName is null or empty.
        if (flight.carrierName != null && !flight.carrierName.isEmpty()) {
            viewHolder.flightCarrierData.setVisibility(View.VISIBLE);
            viewHolder.flightCarrierData.setText(flight.carrierName);
        } else {
            viewHolder.flightCarrierData.setVisibility(View.VISIBLE);
            viewHolder.flightCarrierData.setText("-");
        }

        // Plain concatenation: carrier "AB" and number "123" display as "AB123".
        viewHolder.flightNumber.setText(flight.carrier + flight.number);
        // Only ad equal to "P" counts as departing; ad must not be null here.
        boolean isDeparting = flight.ad.equals("P");
        String name = notificationListBeen.get(position).getNotificationType();
        // The message template depends on the notification type and direction, then
        // getFlightMessage fills it with this flight's data, and formatHtmlText turns the result
        // into styled text.
        String message = NotificationUtil.getMessageByName(context, name, isDeparting);
        String notificationMessage = NotificationUtil.getFlightMessage(context, message, flight);
        Log.e("notificationMessage","*****"+" notificationMessage ******"+" "+notificationMessage);
        viewHolder.flightNotificationStateTxt.setText(TextUtil.formatHtmlText(notificationMessage));
        // The status helpers run before the hide below; updateFlightStatusTxt sets the view
        // VISIBLE, so hiding first would be undone.
        updateFlightStatusTxt(flight, viewHolder.flightStatus);
        updateFlightStatusIcon(flight, viewHolder.flightStatusBg, viewHolder.flightTypeIcon);
        // The code-share label is hidden only when flightOperativeSharing is null and
        // flightOperativeSharingRoot is false; either one alone shows it.
        if (notificationListBeen.get(position).getResourceContent().flightOperativeSharing == null && !notificationListBeen.get(position).getResourceContent().flightOperativeSharingRoot)
            viewHolder.codeSharedTxt.setVisibility(View.GONE);
        else
            viewHolder.codeSharedTxt.setVisibility(View.VISIBLE);

        viewHolder.flightStatus.setVisibility(View.GONE);


        // Opens details for the item at the holder's current position, read when the click
        // happens.
        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFlightDetails(notificationListBeen.get(viewHolder.getAdapterPosition()).getResourceContent());
            }
        });
    }

    /**
     * Fills a flight-notification row with the same steps and fallbacks as the baggage binder.
     */
    private void bindNotificationFlightItemData(NotificationFlightViewHolder viewHolder, int position) {

        TrackedFlightItem flight = notificationListBeen.get(position).getResourceContent();
        viewBinderHelper.bind(viewHolder.swipeRevealLayout, Long.toString(flight.id));
        viewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                try {
                    notificationFlightsCommunicator.deleteNotificationFlight(viewHolder.getAdapterPosition(), notificationListBeen.get(viewHolder.getAdapterPosition()));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        if (flight.airportRout != null) {
            viewHolder.flightDestination.setText(flight.airportRout.locality == null || flight.airportRout.locality.isEmpty() ? "-" : flight.airportRout.locality);
            viewHolder.flightDestinationIata.setText(flight.airportRout.iata == null || flight.airportRout.iata.isEmpty() ? "-" : flight.airportRout.iata);
        } else {
            viewHolder.flightDestination.setText("-");
            viewHolder.flightDestinationIata.setText("-");
        }

        if (flight.carrierName != null && !flight.carrierName.isEmpty()) {
            viewHolder.flightCarrierData.setVisibility(View.VISIBLE);
            viewHolder.flightCarrierData.setText(flight.carrierName);
        } else {
            viewHolder.flightCarrierData.setVisibility(View.VISIBLE);
            viewHolder.flightCarrierData.setText("-");
        }

        viewHolder.flightNumber.setText(flight.carrier + flight.number);
        boolean isDeparting = flight.ad.equals("P");
        String notificationName = notificationListBeen.get(position).getNotificationType();
        String message = NotificationUtil.getMessageByName(context, notificationName, isDeparting);
        String msg = NotificationUtil.getFlightMessage(context, message, flight);
        viewHolder.flightNotificationStateTxt.setText(TextUtil.formatHtmlText(msg));
        updateFlightStatusTxt(flight, viewHolder.flightStatus);
        updateFlightStatusIcon(flight, viewHolder.flightStatusBg, viewHolder.flightTypeIcon);
        if (notificationListBeen.get(position).getResourceContent().flightOperativeSharing == null && !notificationListBeen.get(position).getResourceContent().flightOperativeSharingRoot)
            viewHolder.codeSharedTxt.setVisibility(View.GONE);
        else
            viewHolder.codeSharedTxt.setVisibility(View.VISIBLE);

        viewHolder.flightStatus.setVisibility(View.GONE);


        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackedFlightItem trackFlightItem = notificationListBeen.get(viewHolder.getAdapterPosition()).getResourceContent();
                openFlightDetails(trackFlightItem);
            }
        });
    }

    /**
     * Swaps the fragment in fragment_container for the flight's details and adds the transaction
     * to the back stack, so Back returns to this list; ad "P" opens it as a departure.
     */
    public void openFlightDetails(TrackedFlightItem trackFlightItem) {
        boolean isDeparting = trackFlightItem.ad.equals("P");
        FragmentManager fragmentManager = ((MainActivity) context).getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fragment_container, FlightDetailsFragment.newInstance(trackFlightItem, isDeparting)).addToBackStack(null).commit();
    }

    /**
     * Fills a tracked-flight row; most texts are inserted into string resources and parsed with
     * Html.fromHtml, so the resources can carry markup around the values.
     */
    private void bindTrackedFlightItemData(TrackedFlightViewHolder viewHolder, int position) {

        viewBinderHelper.bind(viewHolder.swipeRevealLayout, Long.toString(itemsData.get(position).id));



        viewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Deletion goes through the communicator with the current position and item; the
                // list itself changes only when deletItem is called.
                trackedFlightsCommunicator.deleteTrackFlight(viewHolder.getAdapterPosition(), itemsData.get(viewHolder.getAdapterPosition()));
            }
        });

        // Shows "-" unless airportRout and a non-empty locality are both present.
        viewHolder.flightDestination.setText(itemsData.get(position).airportRout != null && itemsData.get(position).airportRout.locality != null && !itemsData.get(position).airportRout.locality.isEmpty() ? itemsData.get(position).airportRout.locality : "-");


        // The IATA code, or "-", is the format argument of flight_iata.
        String formattedFlightIata = context.getString(R.string.flight_iata, itemsData.get(position).airportRout != null && itemsData.get(position).airportRout.iata != null && !itemsData.get(position).airportRout.iata.isEmpty() ? itemsData.get(position).airportRout.iata : "-");
        Spanned formattedFlightIataText = Html.fromHtml(formattedFlightIata);
        viewHolder.flightDestinationIata.setText(formattedFlightIataText);

        // The terminal row is shown only for a non-null terminal; an empty string still shows the
        // label with an empty value.
        String terminal = itemsData.get(position).terminal != null ? itemsData.get(position).terminal : null;
        if (terminal != null) {
            String formattedTerminal = context.getString(R.string.flight_terminal_text, terminal);
            Spanned formattedTerminalText = Html.fromHtml(formattedTerminal);
            viewHolder.flightTerminal.setText(formattedTerminalText);
            viewHolder.flightTerminal.setVisibility(View.VISIBLE);
        } else {
            viewHolder.flightTerminal.setVisibility(View.GONE);
        }

        // carrierName is the format argument, with "-" substituted when it is null or empty.
        String flightCarrier = context.getString(R.string.flight_carrier_data, itemsData.get(position).carrierName != null && !itemsData.get(position).carrierName.isEmpty() ? itemsData.get(position).carrierName : "-");
        CharSequence formattedCarrierText = Html.fromHtml(flightCarrier);

        // Check if carrier name is available and format accordingly
        if (itemsData.get(position).carrierName != null && formattedCarrierText.length() > 0) {
            viewHolder.flightCarrierData.setVisibility(View.VISIBLE);
            viewHolder.flightCarrierData.setText(formattedCarrierText);
        } else {
            // Hide the carrier data view if carrier name is not available
            viewHolder.flightCarrierData.setVisibility(View.GONE);
        }

        // Carrier and number are joined before being placed in flight_number_data, for example
        // "AB" and "123" as "AB123".
        String carrierNumber = itemsData.get(position).carrier + itemsData.get(position).number;
        String numberTxt = context.getString(R.string.flight_number_data, carrierNumber);
        Spanned formattedNumberText = Html.fromHtml(numberTxt);
        viewHolder.flightNumber.setText(formattedNumberText);

        // scheduledTime is parsed as "yyyy-MM-dd HHmm" and shown as "HH:mm", so a time part of
        // "0930" displays "09:30"; a null scheduledTime leaves the text empty.
        viewHolder.flightTime.setText(itemsData.get(position).scheduledTime != null ? DateUtils.formatDate(itemsData.get(position).scheduledTime, "HH:mm", "yyyy-MM-dd HHmm", local) : "");
        viewHolder.estimateTimeTxt.setText(itemsData.get(position).scheduledTime != null ? DateUtils.formatDate(itemsData.get(position).scheduledTime, "HH:mm", "yyyy-MM-dd HHmm", local) : "");
        // Tracked rows never show the gate field.
        viewHolder.flightGate.setVisibility(View.GONE);


        if (itemsData.get(position).flightOperativeSharing == null && !itemsData.get(position).flightOperativeSharingRoot)
            viewHolder.codeSharedTxt.setVisibility(View.GONE);
        else
            viewHolder.codeSharedTxt.setVisibility(View.VISIBLE);

        // Only the status text is updated; this holder has no status background or type icon.
        updateFlightStatusTxt(itemsData.get(position), viewHolder.flightStatus);

        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackedFlightItem trackFlightItem = itemsData.get(viewHolder.getAdapterPosition());
                openFlightDetails(trackFlightItem);
            }
        });
    }

    /**
     * Counts rows in the list of the active mode; an unknown mode reports 0.
     */
    @Override
    public int getItemCount() {


        switch (flightScrType) {
            case "myflights":
                return itemsData.size();
            case "notifications":
                return notificationListBeen.size();
            case "baggageNotifications":
                return notificationListBeen.size();
            default:
                return 0;
        }
    }

    /**
     * Makes the status view visible, then chooses its text from state after upper-casing and
     * trimming, so " landed " matches LANDED; state must not be null, and any unlisted state shows
     * the scheduled text.
     */
    private void updateFlightStatusTxt(TrackedFlightItem flightObj, TextView flightStatus) {

        flightStatus.setVisibility(View.VISIBLE);
        switch (flightObj.state.toUpperCase().trim()) {
            case "SCHEDULED":
                if (flightObj.ad.equals("P")) {
                    // A departure with no gate yet but a known assignment hour shows when the gate
                    // is given. For example, an hour "1430" is appended to hm_gate_available_at as
                    // "14:30".
                    if (flightObj.gate == null && flightObj.gateAssignmentHour != null) {
                        String gateAtFormat = DateUtils.formatDate(flightObj.gateAssignmentHour, "HH:mm", "HHmm", local);
                        String gateAtTime = context.getString(R.string.hm_gate_available_at) + gateAtFormat;
                        flightStatus.setText(gateAtTime);

                    } else {
                        flightStatus.setText(RsrcMngr.getStr("scheduled_txt"));
                    }
                } else if (flightObj.ad.equals("A")) {
                    flightStatus.setText(RsrcMngr.getStr("scheduled_txt"));
                }
                break;
            case "BOARDING":
                // The gate, or "-" when unknown, is passed as the format argument of the boarding
                // text.
                flightStatus.setText(RsrcMngr.getStr("hm_boarding", flightObj.gate != null ? flightObj.gate : "-"));
                break;
            case "LANDED":
                flightStatus.setText(RsrcMngr.getStr("hm_landed"));
                break;
            case "ARRIVAL":
                flightStatus.setText(RsrcMngr.getStr("hm_arriving"));
                break;

            case "DEPARTED":
                flightStatus.setText(RsrcMngr.getStr("hm_departed"));
                break;
            case "CANCELLED":
                flightStatus.setText(RsrcMngr.getStr("hm_canceled"));
                break;
            case "BOARDING CANCELLED":
                flightStatus.setText(RsrcMngr.getStr("hm_boarding_canceled"));
                break;
            default:
                flightStatus.setText(RsrcMngr.getStr("scheduled_txt"));
                break;
        }
    }

    /**
     * The type icon follows ad ("P" departure, "A" arrival) and the background follows the same
     * normalized state as the status text; states not listed fall back to the yellow background.
     */
    private void updateFlightStatusIcon(TrackedFlightItem flightObj, FrameLayout flightStatusBg, ImageView flightTypeIcon) {

        if (flightObj.ad.equals("P")) {
            flightTypeIcon.setImageDrawable(RsrcMngr.getImg("icaereo"));
        } else if (flightObj.ad.equals("A")) {
            flightTypeIcon.setImageDrawable(RsrcMngr.getImg("flight_land_pop_icon"));
        }
        switch (flightObj.state.toUpperCase().trim()) {
            case "SCHEDULED":
                flightStatusBg.setBackground(RsrcMngr.getImg("yellow_oval_bg"));
                break;
            case "BOARDING":
                flightStatusBg.setBackground(RsrcMngr.getImg("green_oval_bg"));
                break;
            case "LANDED":
                flightStatusBg.setBackground(RsrcMngr.getImg("count_bg_dark"));
                break;
            case "ARRIVAL":
                flightStatusBg.setBackground(RsrcMngr.getImg("yellow_oval_bg"));
                break;
            case "DEPARTED":
                flightStatusBg.setBackground(RsrcMngr.getImg("count_bg_dark"));
                break;
            case "BOARDING CANCELLED":
                flightStatusBg.setBackground(RsrcMngr.getImg("red_oval_bg"));
                break;
            default:
                flightStatusBg.setBackground(RsrcMngr.getImg("yellow_oval_bg"));
                break;
        }


    }

    /**
     * Removes the row from the active mode's list and calls notifyItemRemoved so the RecyclerView
     * animates only that row. In the notification modes, a failure such as an index out of range
     * is printed and swallowed, while in "myflights" it propagates to the caller.
     */
    public void deletItem(int position) {
        switch (flightScrType) {
            case "myflights":
                itemsData.remove(position);
                notifyItemRemoved(position);
                break;
            case "notifications":
                try {
                    notificationListBeen.remove(position);
                    notifyItemRemoved(position);

                } catch (Throwable e) {
                    e.printStackTrace();
                }


                break;
            case "baggageNotifications":
                try {
                    notificationListBeen.remove(position);
                    notifyItemRemoved(position);

                } catch (Throwable e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Row holder for tracked flights, with terminal, times and gate fields; the fields are
     * package-visible so the binder class in this package can assign them.
     */
    public static
    class TrackedFlightViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.flight_destination)
        TextView flightDestination;

        @BindView(R.id.flight_destination_iata)
        TextView flightDestinationIata;

        @BindView(R.id.flight_terminal)
        TextView flightTerminal;

        @BindView(R.id.flight_carrier_data)
        TextView flightCarrierData;

        @BindView(R.id.flight_number)
        TextView flightNumber;

        @BindView(R.id.flight_time)
        TextView flightTime;

        @BindView(R.id.estimated_time_txt)
        TextView estimateTimeTxt;

        @BindView(R.id.flight_status)
        TextView flightStatus;

        @BindView(R.id.flight_gate)
        TextView flightGate;

        @BindView(R.id.swipe_layout)
        SwipeRevealLayout swipeRevealLayout;
        @BindView(R.id.delete_layout)
        RelativeLayout deleteLayout;
        @BindView(R.id.content_layout)
        LinearLayout contentLayout;
        @BindView(R.id.codeSharedTxt)
        TextView codeSharedTxt;

        public TrackedFlightViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per holder; RecyclerView then reuses the same views for other
            // positions through onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Row holder for both notification modes: it adds a status background, a type icon and the
     * notification text, and has no terminal, time or gate fields.
     */
    public static
    class NotificationFlightViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.flight_destination)
        TextView flightDestination;

        @BindView(R.id.flight_destination_iata)
        TextView flightDestinationIata;

        @BindView(R.id.flight_carrier_data)
        TextView flightCarrierData;

        @BindView(R.id.flight_number)
        TextView flightNumber;

        @BindView(R.id.flightStatusBg)
        FrameLayout flightStatusBg;

        @BindView(R.id.flightTypeIcon)
        ImageView flightTypeIcon;

        @BindView(R.id.flightNotificationStateTxt)
        TextView flightNotificationStateTxt;

        @BindView(R.id.flight_status)
        TextView flightStatus;

        @BindView(R.id.swipe_layout)
        SwipeRevealLayout swipeRevealLayout;
        @BindView(R.id.delete_layout)
        RelativeLayout deleteLayout;
        @BindView(R.id.content_layout)
        LinearLayout contentLayout;
        @BindView(R.id.codeSharedTxt)
        TextView codeSharedTxt;

        /**
         * Fields are resolved once here and stay valid while the holder is recycled across
         * positions.
         */
        public NotificationFlightViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
