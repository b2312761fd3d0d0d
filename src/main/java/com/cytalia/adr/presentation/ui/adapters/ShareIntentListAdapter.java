/*
 * Lists the activities that can handle an intent, showing each one's icon and label in a row.
 * getAdapterForIntent asks the PackageManager for the matching activities and wraps them in a new
 * adapter. getView then loads the icon and label of the ResolveInfo at each position.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalia.adr.R;

import java.util.List;

public class ShareIntentListAdapter extends ArrayAdapter<ResolveInfo> {

    public ShareIntentListAdapter getAdapterForIntent(Context ctx, Intent intent) {
        PackageManager pManager = ctx.getPackageManager();
        // Flags 0 adds no extra filtering; an empty result gives an adapter with no rows.
        List<ResolveInfo> infos = pManager.queryIntentActivities(intent, 0);
        return new ShareIntentListAdapter(ctx, infos.toArray(new ResolveInfo[infos.size()]));
    }


    public ShareIntentListAdapter(Context context, ResolveInfo[] appList) {
        super(context, R.layout.share_intent_list, appList);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = mInflater.inflate(R.layout.share_intent_row, parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.share_intent_image);
        TextView text = (TextView) view.findViewById(R.id.share_intent_label);

        ApplicationInfo app = getItem(position).activityInfo.applicationInfo;

        // loadIcon and loadLabel fall back to the application's icon and label when the activity
        // sets none of its own.
        image.setImageDrawable(getItem(position).activityInfo.loadIcon(getContext().getPackageManager()));
        text.setText(getItem(position).activityInfo.loadLabel(getContext().getPackageManager()));

        return view;
    }
}
