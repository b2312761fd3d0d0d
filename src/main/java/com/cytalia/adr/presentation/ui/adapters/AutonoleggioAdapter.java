/*
 * Shows one row per entry in the list given to the constructor. Binding shows either a drawable
 * logo or a text logo in the same slot, swapping visibility between the two, and fills in the
 * airport, phone and position text. txtStaticMap and imgMap are bound but never set here, so they
 * keep what the layout defines.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;

import java.util.List;

public class AutonoleggioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    View view;
    /**
     * Read by position and size on each bind, so a null list makes getItemCount throw.
     */
    private List<AutonoleggioBean> items;
    private Context context;

    public AutonoleggioAdapter(Context context, List<AutonoleggioBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //layout template for each row of assistance listing
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.autonoleggio_schedule_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AutonoleggioAdapter.Holder myHolder = (AutonoleggioAdapter.Holder) holder;

        final AutonoleggioBean bean = items.get(position);
        // Entries may be null; a null entry clears that row.
        if (bean != null) {
            // An id greater than zero selects the image view; zero or less falls back to text, so
            // a bean with imgLogo 0 and textLogo "X" shows "X".
            if (bean.getImgLogo() > 0) {
                // Both visibilities are set on every bind because a recycled row may have shown
                // the other logo variant.
                myHolder.txtLogo.setVisibility(View.INVISIBLE);
                myHolder.imgLogo.setVisibility(View.VISIBLE);
                myHolder.imgLogo.setImageResource(bean.getImgLogo());
            } else {
                myHolder.imgLogo.setVisibility(View.INVISIBLE);
                myHolder.txtLogo.setVisibility(View.VISIBLE);
                myHolder.txtLogo.setText(bean.getTextLogo());
            }

            myHolder.txtAeroporto.setText(bean.getAeroporto());
            myHolder.txtNumeroTelefono.setText(bean.getTelefono());
            myHolder.txtPosizione.setText(bean.getPosizione());
        } else {
            // A null entry clears the image and every text but leaves both logo views' visibility
            // as the last bind set it.
            myHolder.imgLogo.setImageDrawable(null);
            myHolder.txtLogo.setText(null);
            myHolder.txtAeroporto.setText(null);
            myHolder.txtNumeroTelefono.setText(null);
            myHolder.txtPosizione.setText(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgLogo)
        ImageView imgLogo;
        @BindView(R.id.txtLogo)
        TextView txtLogo;
        @BindView(R.id.txtNumeroTelefono)
        TextView txtNumeroTelefono;
        @BindView(R.id.txtPosizione)
        TextView txtPosizione;
        @BindView(R.id.txtAeroporto)
        TextView txtAeroporto;
        @BindView(R.id.txtStaticMap)
        TextView txtStaticMap;
        @BindView(R.id.imgMap)
        ImageView imgMap;
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
