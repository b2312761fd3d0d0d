/*
 * Lists a user's parking purchases in a RecyclerView and opens a details screen when a row's
 * details area is tapped. The model list comes from the communicator at construction and again in
 * refreshAdapter. onBindViewHolder writes the title, amount, start date and time, and a localized
 * state into the Holder. It then calls Holder.bind, which attaches a click listener that adds a
 * CarParkingReservationDetailsFragment to the activity's fragment container.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.UserParkingPurchasesCommunicator;
import com.cytalia.adr.domain.models.UserParkingPurchasesModel;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.CarParkingReservationDetailsFragment;
import com.cytalia.adr.presentation.ui.activities.MainActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

public class UserParkingPurchasesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    MainActivity actvitiy;
    UserParkingPurchasesCommunicator communicator;
    ArrayList<UserParkingPurchasesModel> userParkingPurchasesReservationModels;
    View view;
    RecyclerView rv;

    /**
     * The context must be a MainActivity, because the click listener later uses its support
     * fragment manager; any other Context makes this cast throw ClassCastException.
     */
    public UserParkingPurchasesAdapter(Context actvitiy, UserParkingPurchasesCommunicator communicator, RecyclerView rv) {
        this.actvitiy = (MainActivity) actvitiy;
        this.communicator = communicator;
        this.rv = rv;

        this.userParkingPurchasesReservationModels = this.communicator.getUserParkingPurchasesReservationModels();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_parking_purchases, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderRV, int position) {
        Holder holder = (Holder) holderRV;

        UserParkingPurchasesModel reservation = userParkingPurchasesReservationModels.get(position);
        NumberFormat df = new DecimalFormat("#0.00");

        holder.tvParkingPurchasesTitle.setText(reservation.descriptionweb);

        // amountCalculated is divided by 100 as a double and formatted with at least one integer
        // digit and exactly two decimals. For example, 1250 becomes "12.50" and 5 becomes "0.05";
        // the decimal separator follows the default locale.
        String paymentAmount = df.format((new Double(reservation.amountCalculated) / 100));
        holder.tvParkingPurchasesAmount.setText(paymentAmount);

        String reserveTime = reservation.starttime;
        // starttime is parsed as dash-separated day, month and four-digit year followed by 24-hour
        // time. It is then split into a date text with an abbreviated month name and an HH:mm time
        // text, both in the default locale.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        GregorianCalendar.getInstance();
        // If parse throws, the catch prints the stack trace and the date and time views are not
        // written for this row.
        try {
            Log.e("RESERVE TIME: ", reserveTime);
            Date date = inputFormat.parse(reserveTime);

            String date_text = dateFormat.format(date);
            String time_text = timeFormat.format(date);

            Log.e("TIMES: ", reserveTime + " | " + date_text + " | " + time_text);

            holder.tvParkingPurchasesDate.setText(date_text);
            holder.tvParkingPurchasesTime.setText(time_text);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // purchasePendingComplete is compared case-insensitively with "2", "3" and "4", which map
        // to the waiting, confirmed and failed strings from RsrcMngr. Any other value leaves the
        // state text empty.
        String paymentState = "";
        if (reservation.purchasePendingComplete.equalsIgnoreCase("2"))
            paymentState = RsrcMngr.getStr("ParkingPurchasesStateWaiting");
        else if (reservation.purchasePendingComplete.equalsIgnoreCase("3"))
            paymentState = RsrcMngr.getStr("ParkingPurchasesStateConfirmed");
        else if (reservation.purchasePendingComplete.equalsIgnoreCase("4"))
            paymentState = RsrcMngr.getStr("ParkingPurchasesStateFailed");
        holder.tvParkingPurchasesState.setText(paymentState);

        // bind runs on every onBindViewHolder call, so the listener captures this position's model
        // and replaces the one set for the holder's previous row.
        holder.bind(reservation);

    }

    /**
     * Refetches the list from the communicator and rebinds every row through notifyDataSetChanged.
     */
    public void refreshAdapter() {
        userParkingPurchasesReservationModels = communicator.getUserParkingPurchasesReservationModels();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = 0;

        if (userParkingPurchasesReservationModels != null)
            size = userParkingPurchasesReservationModels.size();

        return size;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.flReservatioinDetails)
        FrameLayout flParkingPurchasesDetails;
        @BindView(R.id.tvParkingReservationsTitle)
        TextView tvParkingPurchasesTitle;
        @BindView(R.id.tvParkingReservationsDate)
        TextView tvParkingPurchasesDate;
        @BindView(R.id.tvParkingReservationsTime)
        TextView tvParkingPurchasesTime;
        @BindView(R.id.tvParkingReservationsPaymentAmount)
        TextView tvParkingPurchasesAmount;
        @BindView(R.id.tvParkingReservationsState)
        TextView tvParkingPurchasesState;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void bind(final UserParkingPurchasesModel reservation) {
            flParkingPurchasesDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment fragment = actvitiy.getSupportFragmentManager().findFragmentByTag("reservationDetailsFragment");
                    // A details fragment is added only when none with this tag exists or the
                    // existing one is not visible. Repeated taps therefore do not stack copies
                    // over a visible one.
                    if (fragment == null || !fragment.isVisible()) {
                        CarParkingReservationDetailsFragment detailsFragment = CarParkingReservationDetailsFragment.newInstance();
                        Bundle args = new Bundle();
                        // The tapped model travels in the arguments under
                        // "car_parking_reservation", and addToBackStack lets Back remove the
                        // fragment again.
                        args.putSerializable("car_parking_reservation", reservation);
                        detailsFragment.setArguments(args);

                        actvitiy.getSupportFragmentManager()
                                .beginTransaction()
                                .addToBackStack(null)
                                .add(R.id.fragment_container, detailsFragment, "reservationDetailsFragment")
                                .commit();

                    }

                }
            });
        }
    }
}
