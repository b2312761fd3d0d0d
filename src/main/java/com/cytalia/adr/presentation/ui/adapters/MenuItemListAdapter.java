/*
 * Lists menu entries in a RecyclerView, each described by a string map with the keys text,
 * isMyArea and count. A row shows the text with its first letter upper-cased and the rest
 * lower-cased, plus a count badge that is visible only when isMyArea is "1". Taps pass the entry's
 * raw text to the OnClickMenuItems callback.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;

import java.util.HashMap;
import java.util.List;

public class MenuItemListAdapter extends RecyclerView.Adapter<MenuItemListAdapter.MyViewHolder> {
    List<HashMap<String, String>> mData;
    Context ctx;
    LayoutInflater mInflater;
    private OnClickMenuItems onClick;

    public MenuItemListAdapter(Context ctx, List<HashMap<String, String>> data, OnClickMenuItems onClick) {
        this.mInflater = LayoutInflater.from(ctx);
        mData = data;
        this.ctx = ctx;
        this.onClick = onClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.menu_row_items_list, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (mData.get(position) != null) {
            // For text "pARKING" this gives "Parking"; text must be non-null and at least one
            // character long, or substring throws.
            holder.txt_menu_list.setText(mData.get(position).get("text").substring(0, 1).toUpperCase() + mData.get(position).get("text").substring(1).toLowerCase());
            // equalsIgnoreCase("1") is true only for the string "1", and a missing key gives null
            // and throws here. Otherwise the badge is INVISIBLE, so it keeps its space in the
            // layout.
            boolean isReportCategory = mData.get(position).get("isMyArea").equalsIgnoreCase("1");
            holder.txt_badge.setVisibility(isReportCategory ? View.VISIBLE : View.INVISIBLE);
            holder.txt_badge.setText(mData.get(position).get("count"));

        }

        //region On click listener
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the unformatted text, not the capitalized label shown in the
                // row.
                onClick.onMenuItemClick(mData.get(position).get("text"));

            }
        });
        //endregion
    }

    public interface OnClickMenuItems {
        public void onMenuItemClick(String item);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_menu_list)
        TextView txt_menu_list;
        @BindView(R.id.txtBadgeMenuItem)
        TextView txt_badge;
        @BindView(R.id.layout_row_items_list)
        ConstraintLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
