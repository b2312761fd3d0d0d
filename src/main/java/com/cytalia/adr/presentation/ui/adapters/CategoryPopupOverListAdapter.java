/*
 * Shows a list of category names as rows in the category popup, reusing rows through a ViewHolder
 * kept in each row's tag. getView inflates and tags a new row only when none is passed in, then
 * sets the name for that position.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;

public class CategoryPopupOverListAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] list;

    public CategoryPopupOverListAdapter(final Activity context, final String[] list) {
        super(context, R.layout.category_popup_over_list_row, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(final int position, View rowView, final ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled row already carries its holder in the tag, so neither inflation nor the view
        // lookup is repeated.
        if (rowView != null) {
            viewHolder =(ViewHolder)rowView.getTag();

        } else {
            LayoutInflater inflater = context.getLayoutInflater();
            rowView = inflater.inflate(R.layout.category_popup_over_list_row, parent, false);
            viewHolder=new ViewHolder(rowView);

            rowView.setTag(viewHolder);
        }
        // Reads the array given to the constructor, indexed by the list position.
        viewHolder.name.setText(list[position]);

        return rowView;
    }

    static class ViewHolder{
        @BindView(R.id.name) public TextView name;

        public ViewHolder(View view) { ButterKnife.bind(this, view);}
    }
}
