/*
 * Shows the stop-over duration strings of a StopOverDurationsCommunicator as a RecyclerView of
 * tappable text rows and highlights the last row tapped. The constructor reads the list once and
 * keeps the list the communicator returned. Each tap sends the chosen string back through
 * selectCategory and moves the highlight. newSelected marks the row drawn in white and oldSelected
 * the row to repaint, and notifyItemChanged on both makes onBindViewHolder redraw them in the
 * right colour.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.StopOverDurationsCommunicator;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.utils.WordUtils;

import java.util.ArrayList;

public class StopOverDurationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int focusedItem = 0;
    StopOverDurationsCommunicator stopOverDurationsCommunicator;
    Context context;
    ArrayList<String> durations;
    int oldSelected;
    int newSelected;


    // METHODS ---

    public StopOverDurationsAdapter(StopOverDurationsCommunicator stopOverDurationsCommunicator) {
        this.stopOverDurationsCommunicator = stopOverDurationsCommunicator;
        durations = this.stopOverDurationsCommunicator.getDurationsItems();
        // -1 means no row has been tapped yet; no adapter position equals it, so every row starts
        // in the white_border_bg colour.
        oldSelected = -1;
        newSelected = -1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_map_durations, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Holder indicationsHolder = (Holder) holder;

        // A null entry skips setText, so a recycled row keeps whatever text it showed last.
        if (durations.get(position) != null) {
            if (durations.get(position).equalsIgnoreCase(RsrcMngr.getStr("all_durations"))) {
                indicationsHolder.itemCategory.setText(WordUtils.capitalizeString(durations.get(position)));
            } else {
                indicationsHolder.itemCategory.setText(WordUtils.capitalizeString(durations.get(position)));
            }
        }

        // Only the row at newSelected gets plain white text; every other row gets
        // R.color.white_border_bg, including every row before the first tap.
        if (position == newSelected) {
            indicationsHolder.itemCategory.setTextColor(ContextCompat.getColor(indicationsHolder.itemCategory.getContext(), android.R.color.white));
        } else {
            indicationsHolder.itemCategory.setTextColor(ContextCompat.getColor(indicationsHolder.itemCategory.getContext(), R.color.white_border_bg));
        }

        indicationsHolder.itemCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, not at bind time, so the entry
                // reported matches the row's current place in the list.
                stopOverDurationsCommunicator.selectCategory(durations.get(indicationsHolder.getAdapterPosition()));
                // On the first tap there is no earlier highlight to clear, so oldSelected just
                // takes the tapped position; after that the previous newSelected is repainted.
                // Example: tap row 2 and then row 5; the second tap sets oldSelected to 2, redraws
                // row 2 dim, sets newSelected to 5 and redraws that row white.
                if (oldSelected == -1) {
                    oldSelected = indicationsHolder.getAdapterPosition();
                } else {
                    oldSelected = newSelected;
                    notifyItemChanged(oldSelected);
                }
                newSelected = indicationsHolder.getAdapterPosition();
                notifyItemChanged(newSelected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return durations.size();
    }

    /**
     * HOLDER
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_category) TextView itemCategory;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
