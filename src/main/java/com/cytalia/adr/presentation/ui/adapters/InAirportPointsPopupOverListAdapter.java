/*
 * Supplies the rows of a popup list of strings, each shown in the name text view of a
 * category_popup_over_list_row layout. getView reuses a recycled row with its tagged ViewHolder,
 * or inflates and tags a new one, then writes the string at that position.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;

import java.util.ArrayList;

public class InAirportPointsPopupOverListAdapter extends ArrayAdapter<String> {
    private final Activity context;
    ArrayList<String> list;

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;

        ViewHolder viewHolder;

        // The tag is cast to ViewHolder; this holds for rows made below, since every inflated row
        // is tagged before it is returned.
        if (rowView != null) {
            viewHolder = (ViewHolder) rowView.getTag();
        } else {
            rowView = context.getLayoutInflater().inflate(R.layout.category_popup_over_list_row, parent, false);
            viewHolder = new ViewHolder(rowView);
            rowView.setTag(viewHolder);
        }

        viewHolder.name.setText(list.get(position));

        return rowView;
    }

    static class ViewHolder {
        @BindView(R.id.name)
        public TextView name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public InAirportPointsPopupOverListAdapter(Activity context, ArrayList<String> list) {
        super(context, R.layout.category_popup_over_list_row, list);
        this.context = context;
        this.list = list;
    }
}
