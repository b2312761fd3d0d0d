/*
 * Shows the user's car parking reservations as swipeable cards in a RecyclerView and handles the
 * details, modify and delete actions of each row. The list comes from the communicator at
 * construction, and again only through refreshAdapter. onBindViewHolder registers each row's swipe
 * layout with a ViewBinderHelper under its reservation id, then lets Holder.bind fill the texts
 * and attach the click handlers. Clicks either open fragments in the activity's fragment_container
 * or, for delete, hand a delete model to a new presenter, tell the communicator and remove the row
 * locally.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.CarParkingReservationsCommunicator;
import com.cytalia.adr.domain.models.CarParkingReservationModel;
import com.cytalia.adr.domain.models.sendmodels.ParkingModel;
import com.cytalia.adr.presentation.presenters.impl.ParkingReservationPresenterImpl;
import com.cytalia.adr.presentation.ui.activities.CarParkingReservationDetailsFragment;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.fragments.ParkingFragment;
import com.cytalia.adr.presentation.ui.fragments.ProfileDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.UserParkingReservationsFragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import retrofit2.Retrofit;

public class CarParkingReservationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keeps the open or closed swipe state per key, so a recycled row does not show another
     * reservation's swipe position.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    private LayoutInflater mInflater;
    /**
     * Same list instance the communicator returned; delete removes from it in place, and
     * refreshAdapter replaces the reference.
     */
    ArrayList<CarParkingReservationModel.CarParkingReservation> reservations;
    CarParkingReservationsCommunicator communicator;
    MainActivity ctx;
    Retrofit retrofit;
    UserParkingReservationsFragment fragment;
    String deviceUser;

    public CarParkingReservationsAdapter(CarParkingReservationsCommunicator carParkingReservationsCommunicator, Context context , Retrofit retrofit , UserParkingReservationsFragment fragment ,String deviceUser) {
        this.communicator = carParkingReservationsCommunicator;
        this.reservations = carParkingReservationsCommunicator.getCarParkingReservations();
        // The cast throws ClassCastException unless the context is a MainActivity; every click
        // handler uses this activity's fragment manager.
        this.ctx = (MainActivity) context;
        this.retrofit = retrofit;
        this.fragment = fragment;
        this.deviceUser = deviceUser;
    }

    String iconCategory = "";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but with attachToRoot false, so the parent's layout params
        // apply while the RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_parking_reservations, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder recyclerHolder, final int position) {
        final Holder holder = (Holder) recyclerHolder;
        // The id becomes a string key by appending an empty string; the helper restores the swipe
        // state stored for that key.
        binderHelper.bind(holder.swipeLayout, reservations.get(position).reservationid + "");
        holder.bind(reservations.get(position), position);

    }

    @Override
    public int getItemCount() {
        return reservations.size();
    }

    /**
     * Non-static so the click handlers can reach the adapter's ctx, reservations, communicator,
     * retrofit and deviceUser.
     */
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.swipe_layout)
        SwipeRevealLayout swipeLayout;
        @BindView(R.id.flReservatioinDetails)
        FrameLayout flReservationDetails;
        @BindView(R.id.tvParkingReservationsTitle)
        TextView tvParkingReservationsTitle;
        @BindView(R.id.tvParkingReservationsDate)
        TextView tvParkingReservationsDate;
        @BindView(R.id.tvParkingReservationsTime)
        TextView tvParkingReservationsTime;
        @BindView(R.id.tvParkingReservationsPaymentAmount)
        TextView tvParkingReservationsPaymentAmount;
        @BindView(R.id.tvParkingReservationsState)
        TextView tvParkingReservationsState;
        @BindView(R.id.tvParkingReservationsModify)
        TextView tvParkingReservationsModify;
        @BindView(R.id.tvParkingReservationsDelete)
        TextView tvParkingReservationsDelete;
        @BindView(R.id.card_view)
        CardView cardView;

        /**
         * Runs on every bind, so the listeners are replaced each time and capture this
         * reservation. It also rewrites blank descriptions on the model object itself.
         */
        public void bind(final CarParkingReservationModel.CarParkingReservation reservation, int position) {
            NumberFormat formatter = new DecimalFormat("#0.00");

            flReservationDetails.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Fragment fragment = ctx.getSupportFragmentManager().findFragmentByTag("reservationDetailsFragment");
                    // Skips opening when a visible details fragment with this tag already exists,
                    // so repeated taps don't stack copies.
                    if (fragment == null || !fragment.isVisible()) {

                            CarParkingReservationDetailsFragment reservationDetailsFragment =  CarParkingReservationDetailsFragment.newInstance();
                            Bundle modifyBundle = new Bundle();
                            // The reservation is passed as a Serializable argument under the
                            // car_parking_reservation key.
                            modifyBundle.putSerializable("car_parking_reservation", reservation);
                            ProfileDetailsFragment.newInstance();
                            reservationDetailsFragment.setArguments(modifyBundle);

                            // add with addToBackStack keeps the list underneath and lets back pop
                            // the details; the tag is the one looked up above.
                            ctx.getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .add(R.id.fragment_container, reservationDetailsFragment , "reservationDetailsFragment")
                                    .commit();
                        }
                    }

            });

            tvParkingReservationsDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Do not create new fragment if the fragment is open
                    Fragment fragment = ctx.getSupportFragmentManager().findFragmentByTag("reservationDetailsFragment");
                    // NO_POSITION rejects clicks on a row that is being removed or is not yet laid
                    // out in the adapter.
                    if((fragment == null || !fragment.isVisible()) && getAdapterPosition() != RecyclerView.NO_POSITION)
                    {
                        ParkingModel parkingModel = new ParkingModel();
                        parkingModel.isDelete = true;
                        parkingModel.reservationid = reservation.reservationid ;
                        parkingModel.deviceuser = deviceUser;
                        // The presenter receives retrofit, the owning fragment and a model with
                        // isDelete set, the reservation id and the device user; its instance is
                        // not kept.
                        new ParkingReservationPresenterImpl(retrofit, parkingModel, CarParkingReservationsAdapter.this.fragment);
                        // The communicator is told before the local removal, so it gets the item
                        // still at that position.
                        communicator.deleteItemSelected(reservations.get(getAdapterPosition()) ,  getAdapterPosition());
                        reservations.remove(getAdapterPosition());
                        notifyItemRemoved(getAdapterPosition());
                    }
                }
            });

            tvParkingReservationsModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Do not create new fragment if the fragment is open
                    Fragment fragment = ctx.getSupportFragmentManager().findFragmentByTag("reservationDetailsFragment");
                    if(fragment == null || !fragment.isVisible())
                    {
                        // Opens the parking screen with true and this reservation, added without a
                        // tag on top of the back stack.
                        ParkingFragment parkingFragment = ParkingFragment.newInstance(true, reservation, null);
                        ctx.getSupportFragmentManager()
                                .beginTransaction()
                                .addToBackStack(null)
                                .add(R.id.fragment_container, parkingFragment)
                                .commit();
                    }
                }
            });

            // Null or whitespace-only descriptions become a single space, for example "   "
            // becomes " ". This change stays on the model.
            reservation.descriptionWeb = (reservation.descriptionWeb == null || reservation.descriptionWeb.trim().equalsIgnoreCase("")) ? " " : reservation.descriptionWeb;
            reservation.description = (reservation.description == null || reservation.description.trim().equalsIgnoreCase("")) ? " " : reservation.description;

            tvParkingReservationsTitle.setText(reservation.descriptionWeb);
            // amountCalculated is in hundredths: 1250 gives 12.50 and 5 gives 0.05, then the euro
            // sign is appended. The decimal separator follows the default locale.
            double amount = new Double(reservation.amountCalculated) / 100;

            String priceValue = formatter.format(amount)+ " €";
            Log.e("CURRENCY -> " , formatter.format(amount));
            tvParkingReservationsPaymentAmount.setText(priceValue);

            String reserveTime = reservation.startTime;
            // sdf parses the stored dd-MM-yyyy HH:mm start time. The other two formats turn it
            // into a date text with an abbreviated month name and an HH:mm time text, both in the
            // default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            SimpleDateFormat hoursDateFormat = new SimpleDateFormat("dd MMM yyyy");
            SimpleDateFormat hoursFormat = new SimpleDateFormat("HH:mm");
            Date parsedDate = null;
            // If parsing fails or startTime is null, the catch clears the date and time views.
            parsedDate = GregorianCalendar.getInstance().getTime();

            String dateText = "" ;
            try {
                Log.e("RESERVE TIME: " , reserveTime);
                parsedDate = sdf.parse(reserveTime);
                sdf.format(parsedDate);

                dateText = hoursDateFormat.format(parsedDate).toString();
                // The substring after the first space is the time part of reserveTime, and it is
                // used only in this log line.
                Log.e("TIMES: " , reserveTime + " | " + dateText + " | " +  reserveTime.substring(reserveTime.indexOf(" ") + 1, reserveTime.length()));

                tvParkingReservationsDate.setText(dateText);
                tvParkingReservationsTime.setText(hoursFormat.format(parsedDate).toString());

            } catch (Exception e) {
                e.printStackTrace();
                tvParkingReservationsDate.setText("");
                tvParkingReservationsTime.setText("");
            }
        }

        public Holder(View convertView) {
            super(convertView);


            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Swaps in the communicator's current list without notifying the RecyclerView; rows redraw
     * only after a notify call.
     */
    public void refreshAdapter() {
        this.reservations = communicator.getCarParkingReservations();
    }
}
