/*
 * Shows terms-and-conditions items in a ListView; each row renders one HTML string from data in a
 * WebView next to its number. The adapter extends ArrayAdapter over data and reuses rows through
 * the WeatherHolder stored as each row's tag. tcs runs parallel to data: the row at pos also reads
 * tcs.get(pos).lladsc, so tcs needs at least as many entries as data. A tap on the WebView goes
 * back to the hosting TermsAndConditionsActivity or, inside MainActivity, to the
 * TermsAndConditionsFragment given to the second constructor.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.models.GenericContentModel;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.activities.TermsAndConditionsActivity;
import com.cytalia.adr.presentation.ui.fragments.TermsAndConditionsFragment;
import com.cytalia.adr.presentation.utils.TextUtil;

import java.util.ArrayList;

public class TermsAndConditionListAdapter extends ArrayAdapter<String> {
    Context context;
    int layoutResourceId;
    ArrayList<String> data = null;
    ArrayList<GenericContentModel.Content> tcs = null;
    Fragment fragment = null;

    /**
     * Here fragment stays null, so taps are forwarded only when context is a
     * TermsAndConditionsActivity.
     */
    public TermsAndConditionListAdapter(Context context,
                                        int layoutResourceId, ArrayList<String> data,
                                        ArrayList<GenericContentModel.Content> tcs) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.tcs = tcs;
    }

    /**
     * The fragment must be attached when this constructor runs, because its Context is read here
     * and used for all later inflation.
     */
    public TermsAndConditionListAdapter(Fragment fragment,
                                        int layoutResourceId, ArrayList<String> data,
                                        ArrayList<GenericContentModel.Content> tcs) {
        super(fragment.getContext(), layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = fragment.getContext();
        this.data = data;
        this.tcs = tcs;
        this.fragment = fragment;
    }

    @Override
    public View getView(int pos, View view, final ViewGroup viewParent) {
        WeatherHolder holder;
        View TnCsItem = view;
        if (TnCsItem == null) {
            // context is cast to Activity to reach its inflater, so either constructor needs an
            // Activity context or this line throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            TnCsItem = inflater.inflate(layoutResourceId, viewParent, false);
            holder = new WeatherHolder();
            holder.text_number = (TextView) TnCsItem.findViewById(R.id.text_number);
            holder.txtTitle = (WebView) TnCsItem.findViewById(R.id.txtTitle);
            TnCsItem.setTag(holder);
        } else {
            holder = (WeatherHolder) TnCsItem.getTag();
        }
        // data.get(pos) is loaded as an HTML document decoded as UTF-8, with no base URL and no
        // history URL.
        holder.txtTitle.loadDataWithBaseURL(null,data.get(pos), "text/html", "utf-8", null);
        // pos and the row view are copied into final locals so the anonymous listener can capture
        // them; a new listener is set on every bind, so a recycled row reports its new position.
        final int position = pos;
        final View TnCsItemlf = TnCsItem;
        holder.txtTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event forwards the tap, so a press and release counts once,
                // and the parent is cast to AdapterView for handleTnCsItemClick.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if(context != null && context instanceof TermsAndConditionsActivity){
                        ((TermsAndConditionsActivity)context).handleTnCsItemClick((AdapterView<?>) viewParent, TnCsItemlf, position);
                    } else if(context != null && context instanceof MainActivity){
                        if(fragment != null && fragment instanceof TermsAndConditionsFragment){
                            ((TermsAndConditionsFragment)fragment).handleTnCsItemClick((AdapterView<?>) viewParent, TnCsItemlf, position);
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the WebView still handles the
                // touch itself.
                return false;
            }
        });
        holder.txtTitle.getSettings().setStandardFontFamily("sans-serif");
        // Numbering starts at 1: row 0 shows "1. " and row 4 shows "5. ".
        holder.text_number.setText((pos + 1) + ". ");
        // The row's toolbar title gets tcs.get(pos).lladsc, formatted by TextUtil.formatHtmlText
        // with clickable links, and is made non-focusable so it does not take focus away from the
        // list row.
        View mtoolbar = TnCsItem.findViewById(R.id.toolbar);
        TextView title =  (TextView) mtoolbar.findViewById(R.id.title);
        title.setText(TextUtil.formatHtmlText(tcs.get(pos).lladsc));
        title.setMovementMethod(LinkMovementMethod.getInstance());
        title.setFocusable(false);
        title.setFocusableInTouchMode(false);

        // The cast requires the toolbar's parent to be a LinearLayout; the bottom margin is set in
        // raw pixels on the existing params object just before the toolbar is hidden with GONE.
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) mtoolbar.getLayoutParams();
        mParams.bottomMargin=-50;
        mtoolbar.setVisibility(View.GONE);
        return TnCsItem;
    }

    /**
     * Cached in the row's tag, so the number and WebView lookups run only when a row is first
     * inflated.
     */
    static class WeatherHolder {
        TextView text_number;
        WebView txtTitle;
    }
}
