/*
 * Shows one list of train departures in a RecyclerView, one row per TrainModel, with alternating
 * cell shades. The constructor and refreshAdapter take the list from the TrainsCommunicator,
 * choosing the high-speed or normal list by a flag. refreshAdapter then calls
 * notifyDataSetChanged, so the RecyclerView re-reads getItemCount and rebinds visible rows.
 * onCreateViewHolder inflates a row and builds a Holder whose fields are filled by its view
 * binder. onBindViewHolder copies one model's time, destination, terminal, operator label and note
 * into that Holder.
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
import com.cytalia.adr.domain.controllers.communicator.TrainsCommunicator;
import com.cytalia.adr.domain.models.TransportationTrainModel;
import com.cytalia.adr.presentation.ui.activities.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TrainsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private String expanded_id;
    TextView tvDestination;
    TrainsCommunicator trainsCommunicator;
    MainActivity mainActivity;
    View view;
    boolean isHighSpeedTrain;
    /**
     * Current data source; refreshAdapter replaces it wholesale. It may be null, which
     * getItemCount treats as an empty list.
     */
    ArrayList<TransportationTrainModel.TrainModel> trains;
    RecyclerView rv;

    public TrainsAdapter(Context context, TrainsCommunicator trainsCommunicator, RecyclerView rv, boolean isHighSpeedTrain) {

        this.trainsCommunicator = trainsCommunicator;
        // The context must be a MainActivity, otherwise this cast throws ClassCastException.
        mainActivity = (MainActivity) context;
        this.isHighSpeedTrain = isHighSpeedTrain;

        if(isHighSpeedTrain){
            trains = trainsCommunicator.getHighwayTrainsItems();
        } else {
            trains = trainsCommunicator.getNormalTrainsItems();
        }
        this.rv = rv;
    }

    /**
     * The argument only chooses which list to load; the isHighSpeedTrain field keeps its
     * constructor value, so the terminal column of new rows still follows that original flag.
     */
    public void refreshAdapter(boolean isHighSpeedTrain) {

        if(isHighSpeedTrain){
            trains = trainsCommunicator.getHighwayTrainsItems();
        } else {
            trains = trainsCommunicator.getNormalTrainsItems();
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // view and tvDestination are overwritten for every row created, so after several rows they
        // refer only to the most recent one.
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.train_schedule_row, parent, false);
        tvDestination = (TextView) view.findViewById(R.id.train_destination);

        // The adapter itself is registered as the listener on every row's destination text.
        tvDestination.setOnClickListener(this);

        Holder viewHolder = new Holder(view);
        // Visibility is set once when the row is built, not on bind, so a recycled holder keeps it
        // for its whole life.
        if(isHighSpeedTrain) {
            viewHolder.txtTrainTerminal.setVisibility(View.GONE);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder rowHolder = (Holder) holder;

        // Both branches set every cell because holders are reused. Position 0 gets altColor
        // (grey_300), position 1 mainColor (grey_200), position 2 altColor again. Dropping a
        // branch would leave a recycled row with the shade of its previous position.
        if(position%2 == 0) {
            rowHolder.txtTrainComment.setBackgroundColor(rowHolder.altColor);
            rowHolder.txtTrainOperator.setBackgroundColor(rowHolder.altColor);
            rowHolder.txtTrainDestination.setBackgroundColor(rowHolder.altColor);
            rowHolder.txtTrainTerminal.setBackgroundColor(rowHolder.altColor);
            rowHolder.txtTrainTime.setBackgroundColor(rowHolder.altColor);
        } else {
            rowHolder.txtTrainComment.setBackgroundColor(rowHolder.mainColor);
            rowHolder.txtTrainOperator.setBackgroundColor(rowHolder.mainColor);
            rowHolder.txtTrainDestination.setBackgroundColor(rowHolder.mainColor);
            rowHolder.txtTrainTerminal.setBackgroundColor(rowHolder.mainColor);
            rowHolder.txtTrainTime.setBackgroundColor(rowHolder.mainColor);
        }

        // Positions are bounded by getItemCount, so get(position) stays in range while the list
        // only changes through refreshAdapter, which notifies the adapter.
        if(trains.get(position) != null) {
            TransportationTrainModel.TrainModel model = trains.get(position);

            // The time string is shown exactly as stored; null or empty gives a blank cell.
            if(model.orario != null && !model.orario.isEmpty()) {
                String paramStringIn = model.orario;
                SimpleDateFormat formatterIn = new SimpleDateFormat("yyyy-MM-ddHHmm");
                SimpleDateFormat formatterOut = new SimpleDateFormat("HH:mm");

                rowHolder.txtTrainTime.setText(paramStringIn);
            } else {
                rowHolder.txtTrainTime.setText("");
            }

            // Only null needs replacing, since an empty destination already shows blank.
            if(model.destinazione != null) {
                rowHolder.txtTrainDestination.setText(model.destinazione);
            } else {
                rowHolder.txtTrainDestination.setText("");
            }

            // binario_effettivo takes precedence over binario_programmato. When both are null or
            // empty, the terminal text is cleared.
            if(model.binario_effettivo != null && !model.binario_effettivo.isEmpty()) {
                rowHolder.txtTrainTerminal.setText(model.binario_effettivo);
            } else if(model.binario_programmato != null && !model.binario_programmato.isEmpty()) {
                rowHolder.txtTrainTerminal.setText(model.binario_programmato);
            } else {
                rowHolder.txtTrainTerminal.setText("");
            }

            // The operator cell gets the same fixed label on every bind, whatever the model holds.
            rowHolder.txtTrainOperator.setText("TRENITALIA");

            // A null or empty note shows "-" rather than a blank cell.
            if(model.note != null && !model.note.isEmpty()) {
                rowHolder.txtTrainComment.setText(model.note);
            } else {
                rowHolder.txtTrainComment.setText("-");
            }
        }
    }

    /**
     * Holds one row's cells and its two shades, all filled by ButterKnife.bind in the constructor,
     * so the inflated layout must contain all five ids.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.train_time)
        TextView txtTrainTime;
        @BindView(R.id.train_destination)
        TextView txtTrainDestination;
        @BindView(R.id.train_terminal)
        TextView txtTrainTerminal;
        @BindView(R.id.train_operator)
        TextView txtTrainOperator;
        @BindView(R.id.train_comment)
        TextView txtTrainComment;
        @BindColor(R.color.grey_300) public int altColor;
        @BindColor(R.color.grey_200) public int mainColor;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps the RecyclerView from calling onBindViewHolder, which
        // would otherwise dereference trains.
        if(trains != null) {
            return trains.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
