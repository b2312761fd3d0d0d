/*
 * Lists bus departures from the BussesComunicator in a RecyclerView, with one row per
 * TransportationBusModel.BusModel. The list is fetched once in the constructor and never fetched
 * again. onCreateViewHolder inflates a row and wraps it in a Holder, whose views and colours
 * ButterKnife binds. onBindViewHolder stripes the five cells by position parity and copies the
 * bus's time, operator, destination, terminus and comment into them.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.BussesComunicator;
import com.cytalia.adr.domain.models.TransportationBusModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BusesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    BussesComunicator bussesComunicator;
    AppCompatActivity mainActivity;
    ArrayList<TransportationBusModel.BusModel> busses;
    private String expanded_id;
    View view;
    RecyclerView rv;


    public BusesAdapter(Context mainActivity, BussesComunicator bussesComunicator, RecyclerView rv) {

        this.bussesComunicator = bussesComunicator;
        // The cast makes the constructor throw ClassCastException unless the given context is an
        // AppCompatActivity.
        this.mainActivity = (AppCompatActivity) mainActivity;
        this.busses = bussesComunicator.getBusesItems();
        this.rv = rv;




    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row's layout params without adding
        // the row to parent. The most recently inflated row is also kept in the view field.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_schedule_row, parent, false);
        return new Holder(view);
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderInputColums, final int position){
        // The cast is valid because onCreateViewHolder only ever creates Holder instances.
        final Holder holder = (Holder)holderInputColums;


        // Even positions (0, 2, 4…) get altColor (grey_300) and odd positions get mainColor
        // (grey_200). All five cells are set on every bind because a recycled holder keeps the
        // colours of its previous row.
        if (position % 2 == 0)
        {
            holder.txtBusComment.setBackgroundColor(holder.altColor);
            holder.txtBusOperator.setBackgroundColor(holder.altColor);
            holder.txtBusDestination.setBackgroundColor(holder.altColor);
            holder.txtBusTerminal.setBackgroundColor(holder.altColor);
            holder.txtBusTime.setBackgroundColor(holder.altColor);
        }
        else
        {
            holder.txtBusComment.setBackgroundColor(holder.mainColor);
            holder.txtBusOperator.setBackgroundColor(holder.mainColor);
            holder.txtBusDestination.setBackgroundColor(holder.mainColor);
            holder.txtBusTerminal.setBackgroundColor(holder.mainColor);
            holder.txtBusTime.setBackgroundColor(holder.mainColor);
        }

        // A null entry leaves every text in the recycled holder as it was for its previous row.
        if(busses.get(position) != null)
        {
            TransportationBusModel.BusModel bus = busses.get(position);
            if(bus.time != null) {
                String timeStr = bus.time;

                // The input pattern is "yyyy-MM-dd HHmm" and only the clock is shown, so a time
                // ending in " 0745" becomes "07:45". If parsing fails, the time text is cleared.
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HHmm");
                SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
                Date date = null;
                try {
                    date = format1.parse(timeStr);
                    String finalStr = format2.format(date);

                    holder.txtBusTime.setText(finalStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.txtBusTime.setText("");
                }


            }
            // A null operator, destination or terminus keeps the text the recycled holder showed
            // before, unlike the comment, which is reset below.
            if(bus.operated != null) {
                holder.txtBusOperator.setText(bus.operated);
            }
            if(bus.destination != null) {
                holder.txtBusDestination.setText(bus.destination);
            }
            if(bus.terminus != null) {
                holder.txtBusTerminal.setText(bus.terminus);
            }
            // Clearing the comment first stops a recycled row from keeping an earlier bus's
            // comment when this bus has none.
            holder.txtBusComment.setText("");
            if(bus.commentEng != null && !bus.commentEng.equals(""))
            {
                holder.txtBusComment.setText(bus.commentEng);
            }

            // This check runs after the English one, so a non-empty Italian comment replaces the
            // English one. For example, commentEng "Delayed" with commentIta "In ritardo" shows
            // "In ritardo".
            if(bus.commentIta != null && !bus.commentIta.equals(""))
            {
                holder.txtBusComment.setText(bus.commentIta);
            }

        }



    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        if(busses != null)
            return busses.size();
        else
            return 0;

    }




    /**
     * Holder is an inner (non-static) class, so each Holder keeps a reference to its adapter.
     * ButterKnife sets its package-private fields through BusesAdapter$Holder$$ViewBinder.
     */
    public class Holder extends RecyclerView.ViewHolder

    {

        @BindView(R.id.bus_time)
        TextView txtBusTime;

        @BindView(R.id.bus_destination)
        TextView txtBusDestination;

        @BindView(R.id.bus_terminal)
        TextView txtBusTerminal;

        @BindView(R.id.bus_operator)
        TextView txtBusOperator;


        @BindView(R.id.bus_comment)
        TextView txtBusComment;

        /**
         * Both colours are resolved once per holder, when it is bound.
         */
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
