/*
 * Lists a user's booked products with their payment state in a RecyclerView. The product list is
 * taken from the communicator at construction and again in refreshAdapter, which then rebinds
 * every row. getItemCount returns zero when the list is null. onBindViewHolder fills each Holder
 * with the short description, a quantity line, the amount in euros and a fixed Italian state label
 * chosen from transactionState.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.UserPaymentHistoryCommunicator;
import com.cytalia.adr.domain.models.BookingHistoryModel;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class UserPaymentHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    MainActivity actvitiy;
    UserPaymentHistoryCommunicator communicator;
    ArrayList<BookingHistoryModel.Product> products;
    View view;
    RecyclerView rv;

    /**
     * The context must be a MainActivity or the cast throws ClassCastException.
     */
    public UserPaymentHistoryAdapter(Context actvitiy, UserPaymentHistoryCommunicator communicator, RecyclerView rv) {
        this.actvitiy = (MainActivity) actvitiy;
        this.communicator = communicator;
        this.rv = rv;

        this.products = this.communicator.getUserProductsPaymentHistory();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_booking_history, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderRV, int position) {
        Holder holder = (Holder) holderRV;
        NumberFormat df = new DecimalFormat("#0.00");

        // For a null entry, no view in the row is written.
        if (products.get(position) != null) {
            holder.tvParkingReservationsTitle.setText(products.get(position).descrProductShort);

            // The quantity line joins the short description, " x ", qty, a space and the localized
            // "passenger" string. For example, "Adult" with qty 2 gives "Adult x 2 " followed by
            // that string.
            holder.tvBookingNumberOfPassengers.setText(products.get(position).descrProductShort + " x " + products.get(position).qty + " " + RsrcMngr.getStr("passenger"));

            // totAmount is divided by 100 and shown with two decimals plus " €". For example, 4590
            // becomes "45.90 €", and the decimal separator depends on the default locale.
            String paymentAmount = df.format((new Double(products.get(position).totAmount) / 100)) + " €";
            holder.tvParkingReservationsPaymentAmount.setText(paymentAmount);

            String paymentState = "";
            String transactionState = products.get(position).transactionState;
            // The comparison ignores case: R or W means awaiting confirmation, and O, S or N means
            // confirmed. F and every other code fall through to the error label.
            if (transactionState.equalsIgnoreCase("R") || transactionState.equalsIgnoreCase("W"))
                paymentState = "IN ATTESA DI CONFERMA";
            else if (transactionState.equalsIgnoreCase("O") || transactionState.equalsIgnoreCase("S") || transactionState.equalsIgnoreCase("N"))
                paymentState = "PRENOTAZIONE CONFERMATA";
            else if (transactionState.equalsIgnoreCase("F"))
                paymentState = "ERRORE NELLA PRENOTAZIONE";
            else
                paymentState = "ERRORE NELLA PRENOTAZIONE";
            holder.tvParkingReservationsState.setText(paymentState);
        }
    }

    /**
     * Refetches the products from the communicator and calls notifyDataSetChanged, so every
     * visible row is rebound.
     */
    public void refreshAdapter() {
        products = communicator.getUserProductsPaymentHistory();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = 0;

        if (products != null)
            size = products.size();

        return size;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvBookingTitle)
        TextView tvParkingReservationsTitle;
        @BindView(R.id.tvBookingNumberOfPassengers)
        TextView tvBookingNumberOfPassengers;
        @BindView(R.id.tvBookingPaymentAmount)
        TextView tvParkingReservationsPaymentAmount;
        @BindView(R.id.tvBookingState)
        TextView tvParkingReservationsState;

        @BindColor(R.color.grey_300)
        public int altColor;
        @BindColor(R.color.grey_200)
        public int mainColor;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
