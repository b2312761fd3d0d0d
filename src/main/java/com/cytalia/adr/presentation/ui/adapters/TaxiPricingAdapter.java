/*
 * Displays a list of TaxiPricesBean entries as rows, each with a destination and a fare, and
 * stripes the rows with alternating background colours. The list given to the constructor is kept
 * as is and read directly by getItemCount and every bind, so it must not be null. Each row's
 * holder carries altColor and mainColor, bound from resources, and onBindViewHolder picks one of
 * them by position.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;

import java.util.List;

public class TaxiPricingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TaxiPricesBean> prices;
    private Context c;
    /**
     * Holds only the most recently inflated row; each call to onCreateViewHolder overwrites it.
     */
    View view;

    // CONSTRUCTORS ---
    public TaxiPricingAdapter(Context context, List<TaxiPricesBean> items) {
        prices = items;
        c = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.taxi_pricing_schedule_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder viewHolder = (Holder) holder;
        // Even positions get grey_200 and odd ones white, so rows 0, 2 and 4 are grey and rows 1
        // and 3 are white; the colour is set on every bind because a recycled row keeps its last
        // background.
        if (position%2==0)
            viewHolder.background.setBackgroundColor(viewHolder.altColor);
        else
            viewHolder.background.setBackgroundColor(viewHolder.mainColor);
        // A null entry still gets its stripe colour, but both of its texts stay as the recycled
        // row last showed them.
        if(prices.get(position) != null){
            TaxiPricesBean bean = prices.get(position);
            viewHolder.txtDestinazione.setText(bean.getDestinazione());
            viewHolder.txtPrice.setText(bean.getTariffa());
        }
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_layout) LinearLayout background;
        @BindView(R.id.taxi_destination) TextView txtDestinazione;
        @BindView(R.id.taxi_price) TextView txtPrice;
        @BindView(R.id.taxi_map) ImageView imgMap;
        @BindColor(R.color.grey_200) public int altColor;
        @BindColor(R.color.white) public int mainColor;


        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
