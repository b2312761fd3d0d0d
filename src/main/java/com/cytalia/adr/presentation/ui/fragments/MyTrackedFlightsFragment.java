/*
 * Shows the user's tracked flights as tabs in a ViewPager whose pages come from
 * TrackedFlightsAdapter, one page for each entry of the tracked_flights_tabs array. The screen
 * type and optional notification ids come from the arguments set by newInstance. The types
 * "myflights" and "notifications" choose the toolbar title, whether the update time shows and the
 * screen name tracked with Piwik. onCreateView binds the views, injects Retrofit, Picasso and
 * SharedPreferences, builds a receiver for pop-up notifications, styles the toolbar and then
 * builds the tabs. onResume applies the toolbar again and closes the drawer.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.presentation.notifications.NotificationUtil;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.TrackedFlightsAdapter;
import com.cytalia.adr.presentation.utils.DateUtils;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * This class is used as tabs layout to show the favourites flights
 */
public class MyTrackedFlightsFragment extends Fragment implements ActionBar {

    //region ViewFlightsContainer
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    //endregion

    @Inject
    Retrofit retrofit;
    @Inject
    Picasso picasso;
    @Inject
    SharedPreferences sharedPreferences;

    //region Private Variables
    private String flightsScreenType = "myflights";
    //endregion

    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @BindArray(R.array.tracked_flights_tabs)
    String Titles[];

    @BindView(R.id.updated_time)
    TextView updatedTime;
    MainActivity activity;

    TrackedFlightsAdapter adapter;
    /**
     * Notification ids from the arguments, possibly null; they are handed unchanged to the adapter
     * in setUpTabs.
     */
    private
    @Nullable
    String[] resourceIds;

    /**
     * Default constructor.
     */
    public MyTrackedFlightsFragment() {
    }

    /**
     * Create an instance of MyTrackedFlightsFragment and set argument values
     *
     * @param flightScreenType Screen type (MyFlights OR Notifications)
     * @param resourceIds      array that contains notifications identifier
     * @return MyTrackedFlightsFragment Fragment
     */
    public static MyTrackedFlightsFragment newInstance(String flightScreenType, @Nullable String[] resourceIds) {
        // The keys "flight_screen_type" and "notifications_ids" must match what onCreate and
        // onCreateView read; resourceIds may be null.
        MyTrackedFlightsFragment fragment = new MyTrackedFlightsFragment();
        Bundle args = new Bundle();
        args.putString("flight_screen_type", flightScreenType);
        args.putStringArray("notifications_ids", resourceIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a MainActivity, or this cast throws; onResume later uses activity to
        // close the drawer.
        activity = (MainActivity) getActivity();
        setHasOptionsMenu(true);

        //get the screen type
        if (getArguments() != null) {
            flightsScreenType = getArguments().getString("flight_screen_type");
        }

        String screenTitle;
        // The title is used only for tracking: a type other than the two known ones, for example
        // "search", is tracked as "/screen/My Flights".
        if (flightsScreenType.equals("myflights")) {
            screenTitle = RsrcMngr.getStr("my_favouirte_flights");
        } else if (flightsScreenType.equals("notifications")) {
            screenTitle = RsrcMngr.getStr("notification_flights");
        } else {
            screenTitle = "My Flights";
        }

        // track Screen_View in Piwik
        TrackHelper.track().screen("/screen/" + screenTitle).title
                ("screen/" + screenTitle).with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_my_tracked_flights, container, false);
        // Views must be bound before actionBar, which writes updatedTime, and before setUpTabs,
        // which needs pager, tabs and Titles; injection fills the fields that the receiver uses
        // later.
        ButterKnife.bind(this, rootView);
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);

        //get the screen type
        if (getArguments() != null) {
            flightsScreenType = getArguments().getString("flight_screen_type");
            resourceIds = getArguments().getStringArray("notifications_ids");
        }

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only intents with the action "NotificationUtil" are handled; their
                // "notificationObject" and "notificationMessage" extras are passed, with the
                // injected objects, to NotificationUtil.showPopUpNotifications.
                if (intent.getAction().equals("NotificationUtil")) {

                    Bundle bundle = intent.getExtras();

                    String notificationObject = bundle.getString("notificationObject");
                    String notificationMessage = bundle.getString("notificationMessage");

                    NotificationUtil.showPopUpNotifications(retrofit, picasso, sharedPreferences, getActivity(), notificationObject, notificationMessage);
                }
            }
        };

        actionBar();

        setUpTabs();

        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) rootView);

        return rootView;
    }

    /**
     * remove action menu
     *
     * @param menu     Menu to be inflated in the action bar
     * @param inflater Menu inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    @Override
    public void actionBar() {
        MainActivity activity = (MainActivity) getActivity();
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable
                (ContextCompat.getColor(activity, R.color.blue_grey_1000)));
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.blue_grey_900));
        }

        // For "myflights" the title comes from a string resource, and updatedTime shows the
        // current time formatted "HH:mm", for example 14:05; onResume also calls this method, so
        // the time refreshes on every resume. For "notifications" updatedTime is hidden, and other
        // types leave the title and time as they were.
        if (flightsScreenType.equals("myflights")) {
            ((MainActivity) getActivity()).fragmentTitleTxt.setText(getString(R.string.my_favouirte_flights));
            updatedTime.setText(getString(R.string.updated_time, DateUtils.currentDate("HH:mm")));
        } else if (flightsScreenType.equals("notifications")) {
            ((MainActivity) getActivity()).fragmentTitleTxt.setText(RsrcMngr.getStr("notification_flights"));
            updatedTime.setVisibility(View.GONE);
        }
    }

    //region MyTrackedFlights methods
    void setUpTabs() {
        // The page count is the number of titles; 602, the screen type and the ids are passed as
        // they stand, and the child fragment manager keeps the pages owned by this fragment.
        adapter = new TrackedFlightsAdapter(getChildFragmentManager(), Titles, Titles.length, 602,
                flightsScreenType, resourceIds);
        pager.setAdapter(adapter);

        // Assigning the Sliding Tab Layout to the view pager
        tabs.setupWithViewPager(pager);

    }

    @Override
    public void onResume() {
        // The toolbar and update time are applied again on each resume, and the navigation drawer
        // at the start edge is closed.
        actionBar();
        super.onResume();
        if (activity != null) {
            activity.drawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    //endregion

}
