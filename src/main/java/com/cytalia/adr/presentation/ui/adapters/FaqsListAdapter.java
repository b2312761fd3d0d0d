/*
 * Lists FAQ entries as ListView rows, each showing a numbered HTML question in a WebView above a
 * hidden detail area. Row i is built from data[i] (the question HTML) and faqs[i] (description,
 * images and links), so both lists are indexed by the same position. getView reuses rows through a
 * WeatherHolder stored as the row's tag. It rebuilds the detail area on every bind and leaves it
 * hidden. Because the WebView takes the row's touches, a touch release on it is passed to
 * faqsFragment.handleFAQItemClick. Picasso comes from the application's API component during
 * construction, so the activity's application must be an ADRApp.
 */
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
    /**
     * Set by the inject call in the constructor; loadImage relies on it being present.
     */
    @Inject
    Picasso picasso;
    Context context;
    View lastExpandedToolbar;
    int layoutResourceId;
    ArrayList<String> data = null;
    /**
     * Indexed by the same position as data, so it must hold at least as many entries as data.
     */
    ArrayList<GenericContentModel.Content> faqs = null;
    FaqsFragment faqsFragment;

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
        View row = convertView;
        WeatherHolder holder;

        // A new row is inflated and its two views are looked up once; recycled rows get them back
        // from the tag.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new WeatherHolder();
            holder.text_number = (TextView) row.findViewById(R.id.text_number);
            holder.txtTitle = (WebView) row.findViewById(R.id.txtTitle);

            row.setTag(holder);
        } else
            holder = (WeatherHolder) row.getTag();

        // The question is rendered as HTML with no base URL, so relative links in it have nothing
        // to resolve against.
        holder.txtTitle.loadDataWithBaseURL(null, data.get(position), "text/html", "utf-8", null);
        holder.txtTitle.getSettings().setJavaScriptEnabled(true);


        final View viewW = row;
        // On ACTION_UP the touch is reported to the fragment as a click on this row of the parent
        // AdapterView. Returning false still lets the WebView handle the touch itself.
        holder.txtTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP)
                    faqsFragment.handleFAQItemClick((AdapterView) parent,viewW,position);
                return false;
            }
        });
        holder.txtTitle.getSettings().setStandardFontFamily("sans-serif");

        // Numbering is one-based: position 0 shows "1. ".
        holder.text_number.setText((position + 1) + ". ");
        final View toolbar = row.findViewById(R.id.toolbar);

        TextView textView = (TextView) toolbar.findViewById(R.id.title);
        textView.setTextColor(Color.BLACK);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The description HTML is formatted into the title view, and LinkMovementMethod makes
        // links in that text respond to taps.
        textView.setText(TextUtil.formatHtmlText(faqs.get(position).lladsc));

        loadImage((ImageView) toolbar.findViewById(R.id.desc_main_img), faqs.get(position).imn);

        LinearLayout layout = ((LinearLayout) toolbar.findViewById(R.id.desc_link));

        // Link views are rebuilt on every bind, so a recycled row shows only this FAQ's links
        layout.removeAllViews();
        if (faqs.get(position).lalst.length > 0) {
            for (int i = 0; i < faqs.get(position).lalst.length; i++) {
                TextView text = new TextView(this.context);
                LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                text.setLayoutParams(buttonLp);
                // Link views are made non-focusable so they do not take focus away from the list
                // row.
                text.setFocusableInTouchMode(false);
                text.setFocusable(false);
                text.setTextColor(Color.parseColor("#0097A7"));
                text.setTextSize(16);
                text.setText(faqs.get(position).lalst[i].lt);
                layout.addView(text);

                // The loop index is copied into a final local because the click listener can only
                // capture effectively final variables.
                final int j = i;
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the URL lu of link j of this row's FAQ, while the visible text is
                        // that link's lt.
                        LinkUtils.GoToLink(faqs.get(position).lalst[j].lu, context);
                    }
                });
            }
        }

        loadImage((ImageView) toolbar.findViewById(R.id.desc_img), faqs.get(position).i1);

        // Every bind resets the detail area to hidden with a bottom margin of -50, so a recycled
        // row always starts collapsed.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.bottomMargin = -50;
        toolbar.setVisibility(View.GONE);

        return row;
    }

    /**
     * Loads url into image, or hides image without one, so a recycled row keeps no earlier
     * picture. The fixed 400 pixel height gives fit() a non-zero target size to scale into.
     */
    private void loadImage(ImageView image, String url) {
        if (url != null && !url.isEmpty()) {
            image.getLayoutParams().height = 400;
            image.setVisibility(View.VISIBLE);
            picasso.load(url).fit().into(image);
        } else {
            picasso.cancelRequest(image);
            image.setImageDrawable(null);
            image.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the number text and question WebView of one inflated row; it is stored as the row's
     * tag.
     */
    static class WeatherHolder {
        TextView text_number;
        WebView txtTitle;
    }
}
