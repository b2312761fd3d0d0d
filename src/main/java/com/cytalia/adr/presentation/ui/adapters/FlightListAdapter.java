/*
 * Shows flight search results in a RecyclerView, one card per TrackedFlightItem. The list is read
 * from the ManualSearchCommunicator once, in the constructor, and getItemCount and every bind use
 * that stored list. onCreateViewHolder inflates the row, and Holder binds its views and sets fixed
 * labels. onBindViewHolder fills each field with a '-' fallback, leaves the time column to
 * setEstimatedvsActualTime and the status icon and text to updateFlightStatusIcon, and attaches
 * click listeners that report back to the communicator. flightToLinkedId decides whether a card
 * click opens plain details or details for linking.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.ManualSearchCommunicator;
import com.cytalia.adr.domain.models.TrackedFlightItem;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.utils.DateUtils;

import java.util.ArrayList;

public class FlightListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ManualSearchCommunicator manualSearchCommunicator;
    ArrayList<TrackedFlightItem> flights;

    private final Context context;

    /**
     * Passed unchanged as the last argument to every DateUtils.formatDate call here.
     */
    String local;

    /**
     * Zero means no link target; any positive id makes card clicks call openFlightDetailsToLink
     * instead of openFlightDetails.
     */
    private long flightToLinkedId = 0;
    /**
     * Only stored and returned through its getter and setter; nothing in this adapter reads it.
     */
    private int cureentTimeDatePosition = 0;

    public int getCureentTimeDatePosition() {
        return cureentTimeDatePosition;
    }

    public void setCureentTimeDatePosition(int cureentTimeDatePosition) {
        this.cureentTimeDatePosition = cureentTimeDatePosition;
    }

    /**
     * Leaves flightToLinkedId at 0, so card clicks from this adapter always open plain details.
     */
    public FlightListAdapter(ManualSearchCommunicator manualSearchCommunicator, Context context, String local) {
        this.manualSearchCommunicator = manualSearchCommunicator;
        this.flights = manualSearchCommunicator.getFlightList();
        this.context = context;
        this.local = local;
    }

    /**
     * With a positive flightToLinkedId, card clicks pass that id to openFlightDetailsToLink
     * together with the clicked flight.
     */
    public FlightListAdapter(ManualSearchCommunicator manualSearchCommunicator, Context context, String local, long flightToLinkedId) {
        this.manualSearchCommunicator = manualSearchCommunicator;
        this.flights = manualSearchCommunicator.getFlightList();
        this.context = context;
        this.local = local;
        this.flightToLinkedId = flightToLinkedId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_flight_search, parent, false);
        // The Holder constructor casts this root view to CardView, so row_flight_search must have
        // a CardView as its root.
        return new Holder(itemView);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder_, int position) {

        // Every holder comes from onCreateViewHolder, which only creates Holder, so this cast
        // holds.
        final Holder holder = (Holder) holder_;

        // Below API 21 the card background is made transparent
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            holder.cardView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
        // The destination is upper-cased and trimmed, so a locality of ' Rome' shows 'ROME'. A
        // missing route, a null locality or an empty locality shows '-'.
        if (flights.get(position).airportRout != null && flights.get(position).airportRout.locality != null) {
            holder.itemDestination.setText(flights.get(position).airportRout.locality != null && !flights.get(position).airportRout.locality.isEmpty() ? flights.get(position).airportRout.locality.toUpperCase().trim() : "-");
        } else {
            holder.itemDestination.setText("-");
        }
        // An iata of 'FCO' shows '(FCO)'; no route or an empty code shows '-' without brackets.
        if (flights.get(position).airportRout != null && flights.get(position).airportRout.iata != null && !flights.get(position).airportRout.iata.isEmpty()) {
            holder.itemAirportCode.setText("(" + flights.get(position).airportRout.iata + ")");
        } else {
            holder.itemAirportCode.setText("-");
        }
        holder.itemTerminal.setText(flights.get(position).terminal != null && !flights.get(position).terminal.isEmpty() ? flights.get(position).terminal : "-");

        if (flights.get(position).carrierName != null && !flights.get(position).carrierName.isEmpty()) {
            holder.itemFlightCarrierName.setText(flights.get(position).carrierName.toUpperCase());
        } else {
            holder.itemFlightCarrierName.setText("-");
        }
        // Carrier and number are joined with no separator, so 'AZ' and '123' give 'AZ123'. Only
        // null is checked here, unlike the empty checks on the other fields.
        if (flights.get(position).carrier != null && flights.get(position).number != null) {
            holder.itemFlightNumber.setText(flights.get(position).carrier + flights.get(position).number);
        } else {
            holder.itemFlightNumber.setText("-");
        }

        setEstimatedvsActualTime(holder, position);

        // updateFlightStatusIcon treats a null state as an unknown state.
        updateFlightStatusIcon(flights.get(position), holder.flightFragmentImgYelloIcon, holder.itemState);

        // scheduledTime is parsed with the pattern 'yyyy-MM-dd HHmm' and shown as 'HH:mm'.
        if (flights.get(position).scheduledTime != null && !flights.get(position).scheduledTime.isEmpty())
            holder.itemScheduleTime.setText(DateUtils.formatDate(flights.get(position).scheduledTime, "HH:mm", "yyyy-MM-dd HHmm", local));
        else
            holder.itemScheduleTime.setText("-");

        if (flights.get(position).flightOperativeSharing != null || flights.get(position).flightOperativeSharingRoot) {
            holder.itemCodeShare.setVisibility(View.GONE);
        } else {
            holder.itemCodeShare.setVisibility(View.GONE);
        }

        // Both branches set the icon and the label, so a recycled holder never keeps the previous
        // flight's tracked look.
        if (flights.get(position).isTracked) {
            holder.itemIcon.setImageDrawable(RsrcMngr.getImg("star_icon_like"));
            holder.item_follow.setText(RsrcMngr.getStr("following"));
        } else {
            holder.itemIcon.setImageDrawable(RsrcMngr.getImg("ic_seguiti"));
            holder.item_follow.setText(capitalize(RsrcMngr.getStr("follow")));
        }
        // Listeners are reattached on every bind and read getAdapterPosition at click time rather
        // than the bound position. After items move, a click therefore still reports the row's
        // current flight, and NO_POSITION, for a row with no current adapter position, is ignored.
        holder.trackIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // This adapter never changes isTracked itself, so the star and label change only
                // when the row is bound again.
                manualSearchCommunicator.trackFlight(holder.getAdapterPosition(), flights.get(holder.getAdapterPosition()));
            }
        });
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                if (flightToLinkedId > 0) {
                    manualSearchCommunicator.openFlightDetailsToLink(flights.get(holder.getAdapterPosition()), flightToLinkedId);
                } else {
                    manualSearchCommunicator.openFlightDetails(flights.get(holder.getAdapterPosition()));
                }
            }
        });
        // The time comes from the device clock at bind time, not from the flight, so it changes
        // whenever the row is rebound.
        holder.updateTimeLast.setText(RsrcMngr.getStr("updated_at") + DateUtils.currentDate("HH:mm"));
    }

    /**
     * A diversion overrides the state. A divertedFlight that is not null, not empty and not the
     * text 'null' in any case shows the red icon and the diverted text, whatever the state says.
     */
    private void updateFlightStatusIcon(TrackedFlightItem flight, ImageView itemFlightIcon, TextView stateText) {
        stateText.setVisibility(View.VISIBLE);
        if (flight.divertedFlight != null && !(flight.divertedFlight).equalsIgnoreCase("null") && !flight.divertedFlight.isEmpty()) {
            itemFlightIcon.setImageDrawable(RsrcMngr.getImg("ic_flight_red"));
            stateText.setText(context.getString(R.string.hm_divertedFlight));
        } else
            switch (flight.state != null ? flight.state.toUpperCase().trim() : "") {
                case "SCHEDULED":
                    itemFlightIcon.setImageDrawable(RsrcMngr.getImg("ic_flight_yellow"));
                    if (flight.ad.equals("P")) {
                        // When ad is 'P' and no gate is set but a gateAssignmentHour is, the text
                        // shows when the gate opens, parsing 'HHmm' into 'HH:mm', so '1430' gives
                        // '14:30'.
                        if (flight.gate == null && flight.gateAssignmentHour != null) {
                            stateText.setText(RsrcMngr.getStr("hm_gate_available_at") + DateUtils.formatDate(flight.gateAssignmentHour, "HH:mm", "HHmm", local));
                        } else {
                            stateText.setText(RsrcMngr.getStr("scheduled_txt"));
                        }
                    } else if (flight.ad.equals("A")) {
                        stateText.setText(RsrcMngr.getStr("scheduled_txt"));
                    }
                    break;
                case "BOARDING":
                    itemFlightIcon.setImageDrawable(RsrcMngr.getImg("ic_flight_green"));
                    // hm_boarding is formatted with the gate, or with '-' when there is none.
                    stateText.setText(RsrcMngr.getStr("hm_boarding", flight.gate != null ? flight.gate : "-"));
                    break;
                case "LANDED":
                    itemFlightIcon.setImageDrawable(RsrcMngr.getImg("count_bg_dark"));
                    stateText.setText(RsrcMngr.getStr("hm_landed"));
                    break;
                case "ARRIVAL":
                    itemFlightIcon.setImageDrawable(RsrcMngr.getImg("ic_flight_yellow"));
                    stateText.setText(RsrcMngr.getStr("hm_arriving"));
                    break;
                case "DEPARTED":
                    itemFlightIcon.setImageDrawable(RsrcMngr.getImg("count_bg_dark"));
                    stateText.setText(RsrcMngr.getStr("hm_departed"));
                    break;
                case "CANCELLED":
                    itemFlightIcon.setImageDrawable(RsrcMngr.getImg("ic_flight_red"));
                    stateText.setText(RsrcMngr.getStr("hm_canceled"));
                    break;
                case "BOARDING CANCELLED":
                    itemFlightIcon.setImageDrawable(RsrcMngr.getImg("ic_flight_red"));
                    stateText.setText(RsrcMngr.getStr("hm_boarding_canceled"));
                    break;
                // Unknown or empty states are shown as scheduled, with the yellow icon.
                default:
                    itemFlightIcon.setImageDrawable(RsrcMngr.getImg("ic_flight_yellow"));
                    stateText.setText(RsrcMngr.getStr("scheduled_txt"));
                    break;

            }
    }

    /**
     * For LANDED or DEPARTED the column is labelled as actual and shows effectiveTime; otherwise
     * it is labelled as estimated and shows expectedTime. The label is written on every bind
     * because a recycled holder may still show the other label. A landed flight without
     * effectiveTime gets the estimated label and '-'.
     */
    private void setEstimatedvsActualTime(Holder holder, int position) {
        TrackedFlightItem flight = flights.get(position);
        String state = flight.state != null ? flight.state.toUpperCase().trim() : "";
        if (state.equals("LANDED") || state.equals("DEPARTED")) {
            if (flight.effectiveTime != null) {
                holder.item_estimated_time.setText(RsrcMngr.getStr("actual_time"));
                holder.itemEstimatedTime.setText(DateUtils.formatDate(flight.effectiveTime, "HH:mm", "yyyy-MM-dd HHmm", local));
            } else {
                holder.item_estimated_time.setText(RsrcMngr.getStr("estimated_time"));
                holder.itemEstimatedTime.setText("-");
            }
        } else {
            holder.item_estimated_time.setText(RsrcMngr.getStr("estimated_time"));
            holder.itemEstimatedTime.setText((flight.expectedTime != null) ? DateUtils.formatDate(flight.expectedTime, "HH:mm", "yyyy-MM-dd HHmm", local) : "-");
        }
    }

    @Override
    public int getItemCount() {
        return flights.size();
    }

    /**
     * Being an inner class, it can call the adapter's capitalize in its constructor. Its
     * package-private fields are assigned by the binder in this package, and every id must exist
     * in row_flight_search or binding fails.
     */
    @SuppressWarnings("WeakerAccess")
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.item_destination)
        TextView itemDestination;
        @BindView(R.id.item_airport_code)
        TextView itemAirportCode;
        @BindView(R.id.item_terminal_value)
        TextView itemTerminal;
        @BindView(R.id.item_flight_carrier_name)
        TextView itemFlightCarrierName;
        @BindView(R.id.item_flight_number_value)
        TextView itemFlightNumber;
        @BindView(R.id.item_estimated_time_value)
        TextView itemEstimatedTime;
        @BindView(R.id.item_area)
        TextView itemArea;
        @BindView(R.id.item_state)
        TextView itemState;
        @BindView(R.id.item_schedule_time)
        TextView itemScheduleTime;
        @BindView(R.id.item_code_share)
        TextView itemCodeShare;
        @BindView(R.id.item_icon)
        ImageView itemIcon;
        @BindView(R.id.updated_time_last)
        TextView updateTimeLast;
        @BindView(R.id.trackIconLayout)
        RelativeLayout trackIconLayout;
        @BindView(R.id.item_follow)
        TextView item_follow;
        @BindView(R.id.item_terminal)
        TextView item_terminal;
        @BindView(R.id.item_estimated_time)
        TextView item_estimated_time;
        @BindView(R.id.flight_fragment_img_yello_icon)
        ImageView flightFragmentImgYelloIcon;

        public Holder(View v) {
            super(v);
            // Binding has to run first, because the lines below use the bound fields.
            ButterKnife.bind(this, v);
            ((CardView) v).setPreventCornerOverlap(false);

            // These labels are set once per holder. item_follow and item_estimated_time are
            // overwritten on each bind, while item_terminal and itemCodeShare keep these texts.
            item_follow.setText(capitalize(RsrcMngr.getStr("follow")));
            item_terminal.setText(RsrcMngr.getStr("terminal"));
            item_estimated_time.setText(RsrcMngr.getStr("estimated_time"));
            itemCodeShare.setText(RsrcMngr.getStr("code_shared"));

        }
    }

    /**
     * Lower-cases the whole string, then upper-cases its first character, so 'FOLLOW' gives
     * 'Follow'. The string must have at least one character.
     */
    private String capitalize(String s) {
        s = s.toLowerCase();
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

}
