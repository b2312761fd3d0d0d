/*
 * Fills an AdapterView with in-airport menu rows, one string per row, using the view holder
 * pattern. getView reuses a passed-in row together with its tagged ViewHolder, or inflates a new
 * row and tags it, then sets the row text from the list.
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

public class InAirportAdapter extends ArrayAdapter<String> {
    private final Activity context;
    ArrayList<String> list;

    public InAirportAdapter(Activity context, ArrayList<String> list) {
        super(context, R.layout.in_airport_menu_item, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;

        ViewHolder viewHolder;

        // A recycled row already carries its ViewHolder as its tag, so the lookup by id runs only
        // once for each inflated row.
        if (rowView != null) {
            viewHolder = (ViewHolder) rowView.getTag();
        } else {
            rowView = context.getLayoutInflater().inflate(R.layout.in_airport_menu_item, parent, false);
            viewHolder = new ViewHolder(rowView);
            rowView.setTag(viewHolder);
        }

        viewHolder.name.setText(list.get(position));

        return rowView;
    }

    static class ViewHolder {
        @BindView(R.id.textView_menu_item)
        public TextView name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
