/*
 * Shows airport service entries, taken from the communicator at construction, as expandable rows
 * with a title, an HTML description in a WebView, a list of links and an optional image. Binding
 * fills each row from its entry and makes the title a toggle. The clicked row's position, stored
 * in the title's tag, becomes selected_index, and ViewAnimationUtils expands or collapses that
 * row's details panel. selected_index, previously_selected and one isExpanded flag are shared by
 * all rows, so a single open state is tracked for the whole list. Picasso is supplied by the app's
 * injection component in the constructor.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.AssistanceCommunicator;
import com.cytalia.adr.domain.models.AssistanceListModel;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.LinkUtils;
import com.cytalia.adr.presentation.utils.ViewAnimationUtils;
import com.squareup.picasso.Picasso;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.inject.Inject;

public class AssistanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indexed by adapter position in onBindViewHolder; getItemCount reports its size.
     */
    ArrayList<AssistanceListModel.AirportServices> airportServices;
    /**
     * Both indices start at 0, so the first click on row 0 counts as a repeat click on the same
     * row and toggles isExpanded rather than taking the switch-rows path.
     */
    int previously_selected;
    int selected_index;

    @Inject
    Picasso picasso;
    MainActivity mainActivity;
    AssistanceCommunicator assistanceCommunicator;
    private String expanded_id;
    View view;
    RecyclerView rv;
    private final int SPLASH_DISPLAY_LENGTH = 2000;

    public AssistanceAdapter(Context context, AssistanceCommunicator assistanceCommunicator, RecyclerView rv) {
        this.assistanceCommunicator = assistanceCommunicator;
        // The context must be a MainActivity, since the cast throws otherwise; the click handler
        // later finds the recycler view through it.
        this.mainActivity = (MainActivity) context;
        this.airportServices = assistanceCommunicator.getAssistanceItems();
        ((ADRApp) this.mainActivity.getApplicationContext()).getApiComponent().inject(this);
        this.rv = rv;
    }

    private static String changeBaseURL(String baseURL) {
        URI baseUri;
        String hostURL = null;
        int port = 0;
        try {
            baseUri = new URI(baseURL);
            hostURL = baseUri.getHost();
            port = baseUri.getPort();
        } catch (URISyntaxException e) {
            port = 0;
        }
        return baseURL.replaceAll("http://"+hostURL +":"+port+"/", "https://support-host.example/");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //layout template for each row of assistance listing
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assistance_item, parent, false);
        // The Holder constructor binds its views, so the fields are ready as soon as it is
        // created.
        return new Holder(view);
    }

    /**
     * One flag for the whole adapter rather than one per row: it records whether the last toggled
     * row was left open.
     */
    Boolean isExpanded = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {

        Holder myHolder = (Holder) holder;
        // A new listener is set on every bind, which replaces the one left from the holder's
        // previous position.
        myHolder.itemTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView tView = (TextView) v;
                previously_selected = selected_index;
                // The tag set during binding holds this row's position as an Integer, which the
                // cast relies on.
                selected_index = (Integer) tView.getTag();

                // Looks the list up in the activity on each click, shadowing the rv field; holders
                // for rows that are off screen come back null and are skipped.
                RecyclerView rv = (RecyclerView) mainActivity.findViewById(R.id.assistance_fragment_recycler_view);
                // Example: clicking row 3 twice makes the second click find previously_selected
                // and selected_index both equal to 3, so row 3 flips between open and closed
                // according to isExpanded.
                if(previously_selected== selected_index) { // if previously selected is same as this one

                    final Holder thisHolder = (Holder) rv.findViewHolderForAdapterPosition(selected_index);

                    if(isExpanded){
                       //  if this one is expanded, then collapse it.
                        if(thisHolder != null){
                            ViewAnimationUtils.collapse(thisHolder.itemDetails, 150);
                            isExpanded = false;
                    }
                  } else { // if not expanded, then expand it
                        if(thisHolder != null){
                            ViewAnimationUtils.expand(thisHolder.itemDetails, 200, rv, position);
                            isExpanded = true;
                    }}
                } else {
                    // Switching rows, for example from 1 to 4, expands row 4, sets isExpanded to
                    // true, and asks row 1 to collapse if its holder is still on screen.
                    Holder oldHolder = (Holder) rv.findViewHolderForAdapterPosition(previously_selected);
                    final Holder selectedHolder = (Holder) rv.findViewHolderForAdapterPosition(selected_index);

                        if(selectedHolder != null){
                            ViewAnimationUtils.expand(selectedHolder.itemDetails, 200, rv, position);
                            isExpanded = true;
                        }

                    if(oldHolder != null){
                        ViewAnimationUtils.collapse(oldHolder.itemDetails, 150);
                    }
                }
            }
        });

        final String lltt = airportServices.get(position).lltt;
        final String lladsc = airportServices.get(position).lladsc;
        final ArrayList<AssistanceListModel.Link> lalst =  airportServices.get(position).lalst;
        final String i1 = airportServices.get(position).i1;

        // Both the tag text and the title's tag carry the position; the click handler reads the
        // title's tag.
        myHolder.tag.setText(Integer.toString(position));
        myHolder.itemTitle.setTag(position);

        if (lltt != null && lltt != "") {
            myHolder.itemTitle.setText(airportServices.get(position).lltt);
        }

        if (lladsc != null && lladsc != "") {
            // The HTML is parsed into spans and copied, Linkify turns plain web URLs into links,
            // and then the copy's URLSpans are set again, because Linkify drops existing URLSpans
            // when it adds its own and the HTML anchors would otherwise be lost.
            SpannableString message = new SpannableString(Html.fromHtml(lladsc));
            SpannableString original = new SpannableString(message);
            Linkify.addLinks(message, Linkify.WEB_URLS);
            for (URLSpan span : original.getSpans(0, original.length(), URLSpan.class)) {
                message.setSpan(span, original.getSpanStart(span), original.getSpanEnd(span), original.getSpanFlags(span));
            }
            // The spans are turned back into HTML and wrapped in a body element before being
            // loaded into the WebView.
            String mystring = "<body>"+ Html.toHtml(message) + "</body>";

            myHolder.itemDesc.loadDataWithBaseURL(null, mystring, "text/html", "utf-8", null);
            myHolder.itemDesc.getSettings().setStandardFontFamily("sans-serif");
        }

        // ArrayAdapter shows each Link through its toString; tapping row i opens ls[i].lu through
        // LinkUtils.
        if(lalst!=null && lalst.size()>0) {
            final AssistanceListModel.Link[] ls=lalst.toArray(new AssistanceListModel.Link[0]);
            myHolder.linkslist.setAdapter(new ArrayAdapter(mainActivity, R.layout.row_link_item, ls));
            myHolder.linkslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    LinkUtils.GoToLink(ls[i].lu,mainActivity);
                }
            });
        } else {
            // Holders are recycled, so the adapter and listener are cleared to stop a row without
            // links from showing the list of a previously bound row.
            myHolder.linkslist.setAdapter(null);
            myHolder.linkslist.setOnItemClickListener(null);
        }

        // When there is no image URL, the pending Picasso load is cancelled so an earlier row's
        // image cannot arrive in this recycled view, and the drawable is cleared.
        if (i1 != null && !i1.isEmpty()) {
            picasso.load(i1).into(myHolder.itemImage);
        } else {
            picasso.cancelRequest(myHolder.itemImage);
            myHolder.itemImage.setImageDrawable(null);
        }
    }

    /**
     * The row's view fields are filled by ButterKnife in the constructor.
     */
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.assistance_item_txtTitle) TextView itemTitle;
        @BindView(R.id.assistance_item_txtDesc) WebView itemDesc;
        @BindView(R.id.assistance_item_links) ListView linkslist;
        @BindView(R.id.assistance_item_details) LinearLayout itemDetails;
        @BindView(R.id.assistance_item_img) ImageView itemImage;
        @BindView(R.id.tag) TextView tag;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void goToHomeScreen() {
    }

    @Override
    public int getItemCount() {
        return airportServices.size();
    }
}
