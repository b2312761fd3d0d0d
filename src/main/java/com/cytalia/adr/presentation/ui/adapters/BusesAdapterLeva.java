/*
 * Shows bus departures with a destination filter and scrolls to the first departure at or after a
 * chosen time. It keeps three list references. busses is the source the filter searches,
 * bussesReadOnly is returned for an empty query, and bussesFiltered is what the rows are drawn
 * from and counted. The filter publishes its result into bussesFiltered, notifies the adapter, and
 * scrolls the RecyclerView to the index from getScrollingPositionByTime. That method reads
 * filterCalendar and txtOrarioList, so setFilterdCalendar and setOrario must be called before any
 * filter result is published.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.BussesComunicator;
import com.cytalia.adr.domain.models.TransportationBusModel;
import com.cytalia.adr.presentation.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BusesAdapterLeva extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    BussesComunicator bussesComunicator;
    AppCompatActivity mainActivity;
    ArrayList<TransportationBusModel.BusModel> busses;
    private String expanded_id;
    View view;
    RecyclerView rv;
    ArrayList<TransportationBusModel.BusModel> bussesReadOnly;
    ArrayList<TransportationBusModel.BusModel> bussesFiltered;
    Calendar filterCalendar;
    private String[] txtOrarioList;


    public BusesAdapterLeva(Context mainActivity, BussesComunicator bussesComunicator, RecyclerView rv) {

        this.bussesComunicator = bussesComunicator;
        this.mainActivity = (AppCompatActivity) mainActivity;
        this.busses = bussesComunicator.getBusesItems();
        // Fields start as null in a new instance, so this test always passes and bussesReadOnly is
        // filled by a second getBusesItems call.
        if(bussesReadOnly == null)
            bussesReadOnly = bussesComunicator.getBusesItems();
        // bussesFiltered starts as the same list object as busses, so every bus is shown until a
        // filter runs.
        this.bussesFiltered = busses;
        this.rv = rv;




    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row's layout params without adding
        // the row to parent.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_schedule_row_leva, parent, false);
        return new Holder(view);
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderInputColums, final int position){
        // The cast is valid because onCreateViewHolder only ever creates Holder instances.
        final Holder holder = (Holder)holderInputColums;


        // The whole row is coloured through background. Even positions get altColor (grey_200) and
        // odd positions get mainColor (white).
        if (position % 2 == 0)
        {
            holder.background.setBackgroundColor(holder.altColor);

        }
        else
        {
            holder.background.setBackgroundColor(holder.mainColor);

        }

        // Positions index bussesFiltered rather than busses, so they line up with getItemCount. A
        // null entry leaves the recycled row's texts unchanged.
        if(bussesFiltered.get(position) != null)
        {
            TransportationBusModel.BusModel bus = bussesFiltered.get(position);
            if(bus.time != null) {
                String timeStr = bus.time;

                // bus.time is parsed as "yyyy-MM-dd HHmm" and shown as "HH:mm", so a value ending
                // in " 0745" displays "07:45". If parsing fails, the time text is cleared.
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
            // A null operator, destination or terminus keeps whatever text the recycled holder
            // showed before.
            if(bus.operated != null) {
                holder.txtBusOperator.setText(bus.operated);
            }
            if(bus.destination != null) {
                holder.txtBusDestination.setText(bus.destination);
            }
            if(bus.terminus != null) {
                holder.txtBusTerminal.setText(bus.terminus);
            }
            // The comment is chosen in this order: a non-empty English comment, otherwise a
            // non-empty Italian one, otherwise empty. Here English wins when both are present.
            if(bus.commentEng != null && !bus.commentEng.equals(""))
            {
                holder.txtBusComment.setText(bus.commentEng);
            }

            else if(bus.commentIta != null && !bus.commentIta.equals(""))
            {
                holder.txtBusComment.setText(bus.commentIta);
            }
            else
            {
                holder.txtBusComment.setText("");
            }

            // The note area follows the text just chosen. GONE removes it from the layout entirely
            // when there is no comment.
            if(holder.txtBusComment.getText().toString() != null && !holder.txtBusComment.getText().toString().isEmpty())
            {
               holder.rlNote.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.rlNote.setVisibility(View.GONE);
            }

        }



    }

    /**
     * Returns the same list object the rows are drawn from.
     */
    public ArrayList<TransportationBusModel.BusModel> getBussesFiltered() {
        return bussesFiltered;
    }

    /**
     * Replacing the list does not notify the adapter, so the caller must call notifyDataSetChanged
     * for the change to appear.
     */
    public void setBussesFiltered(ArrayList<TransportationBusModel.BusModel> bussesFiltered) {
        this.bussesFiltered = bussesFiltered;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        if(bussesFiltered != null)
            return bussesFiltered.size();
        else
            return 0;

    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Android's Filter runs performFiltering on a worker
        // thread and publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores bussesReadOnly. Any other text keeps only buses whose
                // destination equals it exactly, so "Roma" matches neither "roma" nor "Roma
                // Termini".
                String charString = charSequence.toString();
                ArrayList<TransportationBusModel.BusModel> result;
                if (charString.isEmpty()) {
                    result = bussesReadOnly;
                } else {
                    ArrayList<TransportationBusModel.BusModel> filteredList = new ArrayList<>();
                    // The search runs over busses, not bussesFiltered, so each query starts from
                    // the full list instead of narrowing the previous result.
                    for (TransportationBusModel.BusModel note : busses) {
                        if (charString.equals(note.destination)) {
                            filteredList.add(note);
                        }
                    }

                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;

                return filterResults;


            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering always stores an ArrayList of BusModel
                // in values.
                bussesFiltered = (ArrayList<TransportationBusModel.BusModel>) results.values;
                notifyDataSetChanged();
                // The scroll comes after notifyDataSetChanged so the index refers to the newly
                // published list. It requires rv to have a layout manager set.
                rv.getLayoutManager().scrollToPosition(getScrollingPositionByTime(bussesFiltered));

            }
        };
    }

    /**
     * The Calendar is stored by reference. getScrollingPositionByTime overwrites its hour and
     * minute on each call, so the caller's object changes too.
     */
    public void setFilterdCalendar(Calendar calendar)
    {
        filterCalendar = calendar;
    }

    /**
     * The array is read as hour at index 0 and minute at index 1, each parsed with
     * Integer.parseInt. Fewer than two entries, or non-numeric text, throws once a filter
     * publishes.
     */
    public void setOrario(String[] txtOrarioList)
    {
        this.txtOrarioList = txtOrarioList;
    }


    /**
     * Walks the list in order and returns the index of the first bus on the filter day whose time
     * is at or after the chosen hour and minute, or 0 if there is none. For example, with
     * {"14","30"} and buses at 13:00, 14:45 and 15:10 on that day, index reaches 2 at 14:45, so
     * position becomes 1. Earlier days and unparsable times are passed over.
     */
    private int getScrollingPositionByTime(ArrayList<TransportationBusModel.BusModel> bussesFiltered)
    {

        int position = 0;
        boolean found = false;
        filterCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(txtOrarioList[0]));
        filterCalendar.set(Calendar.MINUTE, Integer.parseInt(txtOrarioList[1]));

        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HHmm");
        Date date = null;
        int index = 0;
        boolean isWrong = false;

        for( TransportationBusModel.BusModel bus : bussesFiltered)
        {
            // index is incremented before the checks, so the current bus sits at index-1.
            index++;
            date = null;
            try {
                if (bus.time != null)
                    date = format1.parse(bus.time);
            } catch (ParseException e) {
                // unparsable times are skipped
            }

            if(date != null) {
                Calendar realDate = Calendar.getInstance();
                realDate.setTime(date);
                // only buses on the filtered day (year and day of the year) are matched; a later day ends the search
                int day = DateUtils.dayNumber(realDate), filterDay = DateUtils.dayNumber(filterCalendar);
                if(day == filterDay)
                {
                    // found keeps the first match. Later buses on the same day are ignored, and
                    // the loop goes on only to detect a later day.
                    if (!found && realDate.getTimeInMillis() >= filterCalendar.getTimeInMillis())
                    {
                        position = index-1;
                        found = true;
                    }
                }

                else if (day > filterDay)
                {
                    isWrong = true;
                }

            }

            // The scan stops at the first bus dated after the filter day and returns whatever
            // position was found so far.
            if(isWrong)
                break;


        }

        return position;




    }




    /**
     * Holder is an inner class bound by ButterKnife, and its package-private fields are set by
     * BusesAdapterLeva$Holder$$ViewBinder.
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

        @BindView(R.id.rl_note)
        LinearLayout rlNote;

        @BindColor(R.color.grey_200)
        public int altColor;

        @BindColor(R.color.white)
        public int mainColor;


        @BindView(R.id.main_layout)
        LinearLayout background;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }





}
