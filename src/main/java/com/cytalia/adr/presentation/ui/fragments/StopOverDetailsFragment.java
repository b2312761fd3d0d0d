/*
 * Shows the details of one stopover passed in through the fragment arguments. It inflates and
 * binds the layout, has Picasso, SharedPreferences and Retrofit injected, then builds a
 * StopOverDetailsPresenterImpl from the stored airport, the stopover's cd and the language,
 * passing itself as callback. Data arrives through updateView, which keeps the first stopover as
 * stopOverNode, attaches a list adapter for its alst entries and fills the image, text and labels
 * in initFields. showLoading and showConnectionError drive the progress bar and error panel, the
 * retry button rebuilds the view, and list taps open links.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.StopOverDetailsCommunicator;
import com.cytalia.adr.domain.models.StopOverModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.StopOverDetailsPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.StopOverDetailsListAdapter;
import com.cytalia.adr.presentation.utils.ErrorHandler;
import com.cytalia.adr.presentation.utils.LinkUtils;
import com.cytalia.adr.presentation.utils.TextUtil;
import com.cytalia.adr.presentation.utils.WordUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * One object acts as presenter callback, adapter communicator, action bar controller and click
 * handler for the share area.
 */
public class StopOverDetailsFragment extends Fragment implements ActionBar, StopOverDetailsCommunicator, View.OnClickListener, MainPresenter.PresenterCallBack {


    /**
     * These three fields are set by the inject call in onCreateView, so none of them can be used
     * in onCreate.
     */
    @Inject
    Picasso picasso;
    @Inject
    SharedPreferences pref;
    @Inject
    Retrofit retrofit;
    /**
     * Bound views are non-null only between ButterKnife.bind in onCreateView and unbind in
     * onDestroy.
     */
    @BindView(R.id.image_stop_over_details)
    ImageView stopOverImage;
    @BindView(R.id.textView_stop_over_details)
    TextView stopOverDetailText;
    @BindView(R.id.stop_over_fragment_layout_share)
    RelativeLayout stopOver_fragment_layout_share;
    @BindView(R.id.stop_over_search_fragment_recycler_view)
    public RecyclerView stop_over_search_fragment_recycler_view;
    StopOverDetailsListAdapter resultAdapter;
    /**
     * Starts empty in onCreateView and is replaced by the model's list in fillDataViews;
     * getStopOverItems and setStopOverItems read index 0, so they need data first.
     */
    ArrayList<StopOverModel.StopOver> stopOvers;
    /**
     * image keeps its last value, because initFields only overwrites it when the node has a
     * non-empty mn.
     */
    String language, image;
    MainActivity activity;

    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.item_category)
    TextView itemCategory;
    @BindView(R.id.item_terminal)
    TextView itemTerminal;
    @BindView(R.id.stop_over_details_server_error)
    LinearLayout lvServerError;
    @BindView(R.id.stop_over_details_retry_btn)
    Button btnRetry;
    @BindView(R.id.fragment_container_stop_over_details)
    FrameLayout fragment_container_stopOver_details;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    private RecyclerView.LayoutManager mLayoutManager;
    MainPresenter mainPresenter;

    //Fields
    private StopOverModel.StopOver stopOverNode, stopOverObject;
    /**
     * Static, so the last model received is shared by every instance of this fragment class.
     */
    private static StopOverModel stopOverModel;
    private Unbinder unbinder;
    /**
     * Uptime in milliseconds of the last accepted share tap; the initial 0 lets the first tap
     * through.
     */
    private long mLastClickTimeShare = 0, mLastClickTimeCall = 0;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;


    /**
     * Create the fragment here, since onCreate reads STOP_OVER_OBJECT from the arguments and
     * cannot work without them.
     */
    public static StopOverDetailsFragment newInstance(StopOverModel.StopOver stopOverObj) {
        StopOverDetailsFragment fragment = new StopOverDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("STOP_OVER_OBJECT", stopOverObj);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The host must be a MainActivity; actionBar and loadImage use it, and the cast fails for
        // any other activity.
        activity = ((MainActivity) getActivity());
        stopOverObject = (StopOverModel.StopOver) this.getArguments().getSerializable("STOP_OVER_OBJECT");
        //Track screen view
        TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("transit")).title("screen/" + RsrcMngr.getStr("transit")).with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stop_over_details, container, false);
        // Views are bound before injection and before any field below is used; the returned
        // unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);
        stopOvers = new ArrayList<>();
        fragment_container_stopOver_details.setOnClickListener(null);
        // Share stays off until initFields runs after data arrives, so stopOverShareButton is not
        // reached while stopOverNode is still null.
        stopOver_fragment_layout_share.setEnabled(false);
        // Falls back to EN for the language and FCO for the airport when nothing is stored; both
        // go to the presenter.
        language = pref.getString("language", "EN");
        String airport = pref.getString("DEFAULT_AIRPORT", "FCO");
        stop_over_search_fragment_recycler_view.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(activity);
        stop_over_search_fragment_recycler_view.setLayoutManager(mLayoutManager);
        lvServerError.setVisibility(View.GONE);

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //refresh entire fragment again
                StopOverDetailsFragment fragment = StopOverDetailsFragment.this;
                // Detaching and attaching the same fragment tears down and rebuilds its view, so
                // onCreateView runs again and creates a fresh presenter.
                fragment.getFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
            }
        });
        // The fragment instance survives a retry, so an earlier presenter may still be held here
        // and is shut down before it is replaced.
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        mainPresenter = new StopOverDetailsPresenterImpl(retrofit, airport, stopOverObject.cd, language, this);

        actionBar();
        assignListeners();
        //Responsive image height
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);
        double height = displaymetrics.heightPixels;
        // The image is 15% of the screen height tall, e.g. a 1920 px display gives (int)(1920 *
        // 0.15) = 288 px.
        stopOverImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ((int) (height * 0.15))));
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem menuItem = menu.findItem(R.id.action_menu_drawer);
        // Hides the drawer entry while this screen is shown.
        menuItem.setVisible(false);
    }

    /**
     * Requires stopOverNode, which fillDataViews sets just before calling this; enabling share
     * here is what makes the share area respond.
     */
    private void initFields() {

        fragment_container_stopOver_details.setOnClickListener(null);
        stopOver_fragment_layout_share.setEnabled(true);
        //image
        if (stopOverNode.mn != null && stopOverNode.mn.length() > 0) {
            image = stopOverNode.mn;
        }
        // Skips loading when no image address is known, leaving the view as inflated.
        if (image != null && image.length() > 0) {
            loadImage(image);
        }
        // stopOver text
        if (stopOverNode.lds != null && stopOverNode.lds.length() > 0) {
            // The HTML is formatted and a link movement method is set so that links inside the
            // text can be tapped.
            stopOverDetailText.setText(TextUtil.formatHtmlText(stopOverNode.lds));
            stopOverDetailText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Shows a dash when there is no long description, and that dash is also what gets
            // shared.
            stopOverDetailText.setText("–");
        }

        //StopOver info
        String terminal = stopOverNode.wtmd.replace(" ", "\n");
        itemTerminal.setText(terminal);
        itemTitle.setText(WordUtils.capitalizeString(stopOverNode.ltt));
        itemCategory.setText(WordUtils.capitalizeString(stopOverNode.lstt));

    }

    private void loadImage(String url) {
        //retrieve image from the internet using picasso
        Picasso.with(activity)
                .load(url)
                .fit().into(stopOverImage);
    }

    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("transit"));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);

        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.startBlueGradiant)));
        // setStatusBarColor exists only from Lollipop onward, so older devices keep their default
        // status bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.startBlueGradiant));
        }
    }

    @Override
    public void onResume() {
        // Reapplied on each resume so the toolbar matches this screen again after returning from
        // another one.
        actionBar();
        super.onResume();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stop_over_fragment_layout_share:
                // Ignores taps within 1000 ms of the last accepted one, e.g. an accepted tap at
                // 5000 ms makes a tap at 5600 ms return early, while one at 6100 ms goes through.
                if (SystemClock.elapsedRealtime() - mLastClickTimeShare < 1000){
                    return;
                }
                mLastClickTimeShare = SystemClock.elapsedRealtime();
                stopOverShareButton();
                break;

        }

    }

    /**
     * Shares the stop over title and details text
     */

    public void stopOverShareButton() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The body is the title plus whatever the details view shows, either the formatted
        // description or the dash.
        String shareBody = stopOverNode.ltt + "\n" + stopOverDetailText.getText().toString();
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, stopOverNode.ltt);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));

    }


    void assignListeners() {
        stopOver_fragment_layout_share.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped before the views are unbound; after unbind the bound fields are
        // null.
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        unbinder.unbind();
    }

    @Override
    public void showLoading(boolean isVisible) {
        // progressBar is null after unbind, so a late callback does nothing instead of crashing.
        if (progressBar != null) {
            if (isVisible) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showConnectionError(Throwable data) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Hands ErrorHandler the error panel, which holds the retry button, and the content
        // container.
        ErrorHandler.handleNoDataAvailableError(new NullPointerException("InAirport"), activity, getClass().getName(), false, false, lvServerError, fragment_container_stopOver_details);
    }

    @Override
    public void updateView(Object data) {
        // Any payload that is not a StopOverModel is ignored.
        if (data instanceof StopOverModel) {
            stopOverModel = ((StopOverModel) data);
            // Once the data is retrieved we call the below method to fill all data
            fillDataViews(stopOverModel);

        }
    }


    public void fillDataViews(StopOverModel stopOverModel) {
        // Checking if there is any Stop Over
        if (stopOverModel.stopover != null && stopOverModel.stopover.size() > 0) {
            //Make Sure first always empty
            stopOvers.clear();
            //set stopOver items
            stopOvers = stopOverModel.stopover;

            // Only the first stopover drives the screen; its title, text, image and list come from
            // this node.
            stopOverNode = stopOvers.get(0);
            //set the alst array to fill the recyclerview
            setStopOverItems(stopOvers.get(0).alst);

            // No adapter is set when alst is null or empty, so the list stays blank.
            if (stopOvers.get(0).alst != null && stopOvers.get(0).alst.size() > 0) {
                // The adapter receives this fragment, which exposes the items through
                // getStopOverItems.
                resultAdapter = new StopOverDetailsListAdapter(StopOverDetailsFragment.this, activity);
                stop_over_search_fragment_recycler_view.setAdapter(resultAdapter);
            }
            initFields();
        } else {
            // A missing or empty stopover list is reported through ErrorHandler with null views,
            // so the bound error panel is left as it is.
            ErrorHandler.handleNoDataAvailableError(new IndexOutOfBoundsException("pomotions details:"), activity, "pomotions details:", false, true, null, null);
        }
    }



    /*
     * Retrieve the stopOverItems
     */
    @Override
    public ArrayList<StopOverModel.StopOver.Alst> getStopOverItems() {
        // Throws IndexOutOfBoundsException if no data has arrived yet, since stopOvers is then
        // empty.
        return stopOvers.get(0).alst;
    }

    @Override
    public void setStopOverItems(ArrayList<StopOverModel.StopOver.Alst> stopOverItems) {
        stopOvers.get(0).alst = stopOverItems;
    }

    /*
     * On Click on a StopOver in the recyclerview
     * Open the url Link
     */

    @Override
    public void openSearchStopOverResult(StopOverModel.StopOver.Alst alst, int position) {

        // Acts only when the first link exists and is non-empty; otherwise a tap does nothing.
        if (alst != null && alst.la != null && alst.la.size() > 0 && alst.la.get(0).lu != null && alst.la.get(0).lu.length() > 0) {

            if (alst.la.get(0).lu.contains("adr://")) {
                // Any link that contains the adr scheme is handed to LinkUtils instead of a
                // browser.
                LinkUtils.GoToLink(alst.la.get(0).lu, activity);
            }else {
                if (!alst.la.get(0).lu.startsWith("http://") && !alst.la.get(0).lu.startsWith("https://")) {
                    alst.la.get(0).lu = "http://" + alst.la.get(0).lu;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(alst.la.get(0).lu)));
            }
        }
    }

}
