/*
 * Shows one news item passed in through the fragment arguments: its title, date, HTML description,
 * first link and an optional image, plus a share button that sends the same text. newInstance
 * stores the item, and onCreate reads it back and records a screen view with the app tracker.
 * onCreateView binds the views, injects sharedPreferences and picasso, sets up the host toolbar
 * and then fills the views. Filling the views needs both the bound views and the injected fields.
 * It also marks the item as read for the current language.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.NewsModel;
import com.cytalia.adr.presentation.notifications.NotificationUtil;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.utils.DateUtils;
import com.cytalia.adr.presentation.utils.ImageLoader;
import com.cytalia.adr.presentation.utils.LinkUtils;
import com.cytalia.adr.presentation.utils.SendUtils;
import com.cytalia.adr.presentation.utils.TextUtil;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.piwik.sdk.TrackHelper;

/**
 * News item details fragment.
 */
public class NewsItemDetailsFragment extends Fragment implements View.OnClickListener,ActionBar {

    /**
     * Null until the app's API component injects it in onCreateView. bindDataToViews and onClick
     * read it, so they must run after that injection.
     */
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Picasso picasso;
    /**
     * Read from the arguments in onCreate. Display, link clicks and sharing all take their values
     * from it.
     */
    NewsModel.NewsItem newsItem;
    /**
     * Cast in onCreate, so the host must be a MainActivity. actionBar writes directly to its
     * toolbar views.
     */
    MainActivity activity;
    @BindView(R.id.news_details_item_desc)
    TextView newsDetailsItemDesc;
    @BindView(R.id.news_details_item_date)
    TextView newsDetailsItemDate;
    @BindView(R.id.news_details_title_txt)
    TextView newsDetailsTitleTxt;
    @BindView(R.id.news_details_item_share_button)
    ImageView newsDetailsItemShareButton;
    @BindView(R.id.news_details_item_url)
    TextView news_details_item_url;
    @BindView(R.id.news_details_image)
    ImageView newsDetailsImage;
    private Unbinder unbinder;

    /**
     * Serializes the item under the key "news_item", the same key onCreate reads. Because it sits
     * in the arguments, the item is still there when the framework recreates the fragment.
     */
    public static NewsItemDetailsFragment newInstance(NewsModel.NewsItem item) {
        NewsItemDetailsFragment fragment = new NewsItemDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("news_item", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        activity = (MainActivity) getActivity();
        Bundle bundle = getArguments();
        // The key must match the one newInstance used, or the item is null and every later read of
        // its fields fails.
        newsItem = (NewsModel.NewsItem) bundle.getSerializable("news_item");
        TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("news_details"))
                .title("screen/" + RsrcMngr.getStr("news_details"))
                .with(((ADRApp) activity.getApplication()).getTracker());
    }

    /**
     * Copies the item's fields into the bound views and records the item as read.
     */
    void bindDataToViews() {

        // The read state is keyed by item id and the stored language, which defaults to "EN" here.
        // The item is therefore added to the list once per language.
        if (!NotificationUtil.checkNewsItemRead(sharedPreferences, newsItem.id, sharedPreferences.getString("language", "EN")))
            NotificationUtil.addNewsToList(sharedPreferences, newsItem.id, sharedPreferences.getString("language", "EN"));

        // With no links, the underline string is formatted with an empty value so the row shows no
        // link text. Otherwise it shows the first link's lt.
        if (newsItem.lalst == null || newsItem.lalst.size() < 1) {
            news_details_item_url.setText(TextUtil.formatHtmlText(getContext().getString(R.string.underline, "")));
        } else {
            news_details_item_url.setText(TextUtil.formatHtmlText(getContext().getString(R.string.underline, newsItem.lalst.get(0).lt)));
        }
        // The listener checks the list again when clicked. With no links a click does nothing, and
        // otherwise it opens the first link's lu.
        news_details_item_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (newsItem.lalst != null && newsItem.lalst.size() > 0)
                    LinkUtils.GoToLink(newsItem.lalst.get(0).lu, activity);
            }
        });

        // A null title is shown as an empty string.
        newsDetailsTitleTxt.setText(newsItem.lltt != null ? newsItem.lltt : "");
        // wc is passed to formatDate without the null check that onClick applies. The stored
        // language here defaults to "IT".
        newsDetailsItemDate.setText(DateUtils.formatDate(newsItem.wc, "dd MMM yyyy ", "dd/MM/yyyy hh:mm:ss",
                sharedPreferences.getString("language", "IT")));
        newsDetailsItemDesc.setText(TextUtil.formatHtmlText(newsItem.lladsc));

        // imgp holds JSON text rather than a plain address. It is parsed only when present, and
        // otherwise the image view is left as inflated.
        if (newsItem.imgp != null) {
            loadImage(newsItem.imgp);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.news_item_details_fragment, container, false);
        // Binding must come first, since every step below touches the view fields.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
        actionBar();
        newsDetailsItemShareButton.setOnClickListener(this);
        // This runs after binding and injection because it needs the views, sharedPreferences and
        // picasso.
        bindDataToViews();
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the drawer item in the menu the host inflated, so this screen offers no drawer
        // action.
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    @Override
    public void onClick(View view) {
        // The share text is the title, the date and the plain description, one per line. The
        // subject is "<app_name>: <title>". For example, title "Strike" gives the subject
        // "<app_name>: Strike". The date pattern here uses "MMMM" for the full month name, while
        // the screen uses "MMM".
        if (view.getId() == R.id.news_details_item_share_button) {
            String title = newsItem.lltt != null ? newsItem.lltt : "";
            String desc = TextUtil.formatHtmlText(newsItem.lladsc);
            String date;
            date = DateUtils.formatDate(newsItem.wc != null ? newsItem.wc : "", "dd MMMM yyyy ", "dd/MM/yyyy hh:mm:ss",
                    sharedPreferences.getString("language", "IT"));

            SendUtils.shareString(title + "\n"
                            + date + "\n"
                            + desc
                    , RsrcMngr.getStr("app_name") + ": " + title, activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies this screen's toolbar each time the fragment becomes visible again, for
        // example after another fragment changed it.
        actionBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the unbinder from the latest onCreateView. Calling unbind twice on the same
        // unbinder throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Expects imgp to be a JSON object with a "url" key. Malformed text or a missing key raises
     * JSONException, which is caught and printed, and the image is left unset.
     */
    private void loadImage(String imgUrl) {
        Log.e("Img Url==", imgUrl);
        try {
            JSONObject jsonObject = new JSONObject(imgUrl);
            Log.e("Img ==", jsonObject.getString("url"));
            ImageLoader.LoadImageFromURL(jsonObject.getString("url"), picasso, newsDetailsImage, 0);

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Sets the shared toolbar of the host for this screen. It shows the "news_details" title,
     * enables the up arrow, hides the flight code views and the toolbar icon, and applies the blue
     * grey colours.
     */
    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("news_details"));

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.blue_grey_1000)));
        // setStatusBarColor exists only from Lollipop onward. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // must be set for the window to paint the status bar in that colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.blue_grey_900));
        }
    }
}
