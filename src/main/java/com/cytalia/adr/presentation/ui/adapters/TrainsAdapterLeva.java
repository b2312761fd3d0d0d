/*
 * Variant train-departure list for a RecyclerView that shades whole rows instead of single cells
 * and shows the note only when there is one. The TrainsCommunicator supplies the list. The
 * constructor takes the high-speed list or getTrainsItems; refreshAdapter takes the high-speed
 * list or getNormalTrainsItems and then calls notifyDataSetChanged so the RecyclerView rebinds.
 * Rows use the train_schedule_row_leva layout and a Holder filled by its view binder.
 * onBindViewHolder copies time, destination, terminal and note from one model.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class TrainsAdapterLeva extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private String expanded_id;
    TextView tvDestination;
    TrainsCommunicator trainsCommunicator;
    MainActivity mainActivity;
    View view;
    boolean isHighSpeedTrain;
    /**
     * May be null; getItemCount then reports zero rows, so nothing is bound.
     */
    ArrayList<TransportationTrainModel.TrainModel> trains;
    RecyclerView rv;

    public TrainsAdapterLeva(Context context, TrainsCommunicator trainsCommunicator, RecyclerView rv, boolean isHighSpeedTrain) {

        this.trainsCommunicator = trainsCommunicator;
        // Throws ClassCastException unless the context is a MainActivity.
        mainActivity = (MainActivity) context;
        this.isHighSpeedTrain = isHighSpeedTrain;

        if(isHighSpeedTrain){
            trains = trainsCommunicator.getHighwayTrainsItems();
        } else {
            trains = trainsCommunicator.getTrainsItems();
        }
        this.rv = rv;
    }

    /**
     * Reloads from the communicator and redraws; the flag only picks the list, and the
     * isHighSpeedTrain field is left unchanged.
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

        // The inflated row must contain all six ids bound by the Holder, or its binding fails.
        // view and tvDestination keep only the latest row created.
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.train_schedule_row_leva, parent, false);
        tvDestination = (TextView) view.findViewById(R.id.train_destination);

        tvDestination.setOnClickListener(this);

        Holder viewHolder = new Holder(view);
        if(isHighSpeedTrain) {

        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder rowHolder = (Holder) holder;

        // Position 4 gets altColor (grey_200) and position 5 gets mainColor (white). Both branches
        // are needed because recycled rows keep the last color set.
        if(position%2 == 0) {
            rowHolder.background.setBackgroundColor(rowHolder.altColor);
        } else {
            rowHolder.background.setBackgroundColor(rowHolder.mainColor);
        }

        if(trains.get(position) != null) {
            TransportationTrainModel.TrainModel model = trains.get(position);

            // Shown as stored; a null or empty time gives a blank cell.
            if(model.orario != null && !model.orario.isEmpty()) {
                String paramStringIn = model.orario;
                SimpleDateFormat formatterIn = new SimpleDateFormat("yyyy-MM-ddHHmm");
                SimpleDateFormat formatterOut = new SimpleDateFormat("HH:mm");

                rowHolder.txtTrainTime.setText(paramStringIn);
            } else {
                rowHolder.txtTrainTime.setText("");
            }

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

            // rl_note is toggled on every bind, so a reused row that had a note hides it. While
            // hidden, txtTrainComment keeps its old text but is not visible.
            if(model.note != null && !model.note.isEmpty()) {
                rowHolder.rl_note.setVisibility(View.VISIBLE);
                rowHolder.txtTrainComment.setText(model.note);
            } else {
                rowHolder.rl_note.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds one row's containers, text views and shades, all filled by ButterKnife.bind in the
     * constructor.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_layout)
        LinearLayout background;
        @BindView(R.id.train_time)
        TextView txtTrainTime;
        @BindView(R.id.train_destination)
        TextView txtTrainDestination;
        @BindView(R.id.train_terminal)
        TextView txtTrainTerminal;
        @BindView(R.id.rl_note)
        LinearLayout rl_note;
        @BindView(R.id.train_comment)
        TextView txtTrainComment;
        @BindColor(R.color.grey_200) public int altColor;
        @BindColor(R.color.white) public int mainColor;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also keeps onBindViewHolder from reading it.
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
