package com.cytalia.adr.presentation.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.models.GenericContentModel;
import com.cytalia.adr.presentation.ui.fragments.FaqsFragment;
import com.cytalia.adr.presentation.utils.LinkUtils;
import com.cytalia.adr.presentation.utils.TextUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

public class FaqsListAdapter extends ArrayAdapter<String> {
    @Inject
    Picasso picasso;
    Context context;
    View lastExpandedToolbar;
    int layoutResourceId;
    ArrayList<String> data = null;
    ArrayList<GenericContentModel.Content> faqs = null;
    FaqsFragment faqsFragment;

    /**
     * Dagger injection runs at the end of the constructor, so picasso is set before any getView
     * call. context must be an Activity whose Application is ADRApp.
     */
    public FaqsListAdapter(Activity context, FaqsFragment faqsFragment, int layoutResourceId,
                           ArrayList<String> data, ArrayList<GenericContentModel.Content> faqs) {
        super(context, layoutResourceId, data);
        this.faqsFragment = faqsFragment;
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.faqs = faqs;
        ((ADRApp) context.getApplication()).getApiComponent().inject(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // View recycling: a fresh row gets a new WeatherHolder stored as its tag, and a recycled
        // row reuses that holder.
        View row = convertView;
        WeatherHolder holder;

        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new WeatherHolder();
            holder.text_number = (TextView) row.findViewById(R.id.text_number);
            holder.txtTitle = (WebView) row.findViewById(R.id.txtTitle);

            row.setTag(holder);
        } else
            holder = (WeatherHolder) row.getTag();

        // The entry is loaded as UTF-8 HTML with no base URL and no history URL.
        holder.txtTitle.loadDataWithBaseURL(null, data.get(position), "text/html", "utf-8", null);
        holder.txtTitle.getSettings().setJavaScriptEnabled(true);


        final View viewW = row;
        holder.txtTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP is reported to the fragment as a click. Returning false leaves
                // the event to the WebView, so it still scrolls and handles taps.
                if(event.getAction() == MotionEvent.ACTION_UP)
                    faqsFragment.handleFAQItemClick((AdapterView) parent,viewW,position);
                return false;
            }
        });
        holder.txtTitle.getSettings().setStandardFontFamily("sans-serif");

        // Numbering is 1-based: position 0 shows "1. ".
        holder.text_number.setText((position + 1) + ". ");
        final View toolbar = row.findViewById(R.id.toolbar);

        TextView textView = (TextView) toolbar.findViewById(R.id.title);
        textView.setTextColor(Color.BLACK);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(TextUtil.formatHtmlText(faqs.get(position).lladsc));

        if (faqs.get(position).imn != null && !faqs.get(position).imn.isEmpty()) {
            ImageView imgMainWeb = (ImageView) toolbar.findViewById(R.id.desc_main_img);
            // Fixed 400 pixel height so fit() has a non-zero target size to scale into.
            imgMainWeb.getLayoutParams().height = 400;
            imgMainWeb.setVisibility(View.VISIBLE);
            picasso.load(faqs.get(position).imn).fit().into(imgMainWeb);
        } else {
            ImageView imgMainWeb = (ImageView) toolbar.findViewById(R.id.desc_main_img);
            picasso.cancelRequest(imgMainWeb);
            imgMainWeb.setImageDrawable(null);
            imgMainWeb.setVisibility(View.GONE);
        }

        LinearLayout layout = ((LinearLayout) toolbar.findViewById(R.id.desc_link));

        // Link views are rebuilt on every bind, so a recycled row shows only this FAQ's links
        layout.removeAllViews();
        if (faqs.get(position).lalst.length > 0) {
            for (int i = 0; i < faqs.get(position).lalst.length; i++) {
                TextView text = new TextView(this.context);
                LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                text.setLayoutParams(buttonLp);
                text.setFocusableInTouchMode(false);
                text.setFocusable(false);
                text.setTextColor(Color.parseColor("#0097A7"));
                text.setTextSize(16);
                text.setText(faqs.get(position).lalst[i].lt);
                layout.addView(text);

                // Final copy of i for the click listener; it selects which link's lu is opened.
                final int j = i;
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkUtils.GoToLink(faqs.get(position).lalst[j].lu, context);
                    }
                });
            }
        }

        if (faqs.get(position).i1 != null && !faqs.get(position).i1.isEmpty()) {
            ImageView imgWeb = (ImageView) toolbar.findViewById(R.id.desc_img);
            imgWeb.getLayoutParams().height = 400;
            imgWeb.setVisibility(View.VISIBLE);
            picasso.load(faqs.get(position).i1).fit().into(imgWeb);
        } else {
            ImageView imgWeb = (ImageView) toolbar.findViewById(R.id.desc_img);
            picasso.cancelRequest(imgWeb);
            imgWeb.setImageDrawable(null);
            imgWeb.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        // Every bind hides the toolbar with a -50 bottom margin, so each row, fresh or recycled,
        // starts collapsed.
        layoutParams.bottomMargin = -50;
        toolbar.setVisibility(View.GONE);

        return row;
    }

    static class WeatherHolder {
        TextView text_number;
        WebView txtTitle;
    }
}
