/*
 * Shows the baggage notifications for a set of ids in a list and lets the user delete one.
 * onCreate reads the ids from the arguments, has SharedPreferences and Retrofit injected, and
 * reads the device id and language. onCreateView binds the views and starts a load by constructing
 * a NotificationBaggagePresenterImpl with this fragment as its callback. Results arrive through
 * showLoading, showConnectionError and updateView; a delete from the adapter builds a presenter
 * for one id, drops the row and rebuilds the side-menu counters. On each resume the fragment also
 * restyles the host MainActivity's toolbar and status bar.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.MyAreaFlightsCommunicator;
import com.cytalia.adr.domain.interactors.impl.baggage.notification.NotificationBaggagePresenterImpl;
import com.cytalia.adr.domain.models.NotificationsFlightsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.SideMenuCounterPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.NotificationsAndTrackedFlightsAdapter;
import com.cytalia.adr.presentation.utils.ErrorHandler;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class NotificationsBaggageFragment extends Fragment implements MainPresenter.PresenterCallBack,
        MyAreaFlightsCommunicator.NotificationFlightsCommunicator, ActionBar {

    private NotificationsAndTrackedFlightsAdapter adapter;
    private NotificationBaggagePresenterImpl notificationBaggagePresenter;
    /**
     * Set in onCreate by casting the host; actionBar reads it, which works because onCreate always
     * runs before onResume.
     */
    MainActivity activity;

    @BindView(R.id.recyclerViewBaggage)
    RecyclerView recyclerView;

    @BindView(R.id.progress_bar_baggage)
    ProgressBar progressBar;

    @BindView(R.id.baggage_search_server_error)
    LinearLayout lvServerError;

    @BindView(R.id.baggage_search_btn_retry)
    Button btnRetry;

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Retrofit retrofit;
    /**
     * Set by each delete; showConnectionError then swallows one NullPointerException and clears
     * the flag, while any other error still goes to ErrorHandler.
     */
    boolean is_delete_error = false;
    private String local;


    MainPresenter mainPresenter;

    /**
     * Empty until onCreate reads "deviceUserId", and it stays empty when that key is absent.
     */
    private String currentUserdeviceId = "";

    /**
     * Null unless the arguments carry "notifications_ids"; while it is null or empty, no presenter
     * is built and the list stays empty.
     */
    private String[] flightsIDs = null;
    /**
     * Replaced in onCreate by the "flight_type" argument whenever arguments exist.
     */
    private String resourceType = "baggage";

    public NotificationsBaggageFragment() {
    }

    /**
     * Packs the type and ids into the argument bundle under the keys onCreate reads back, so they
     * are kept when the system re-creates the fragment.
     */
    public static NotificationsBaggageFragment newIstance(String param1, String[] param2) {
        Bundle args = new Bundle();
        args.putString("flight_type", param1);
        args.putStringArray("notifications_ids", param2);
        NotificationsBaggageFragment fragment = new NotificationsBaggageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Throws ClassCastException if the host activity is not a MainActivity.
        activity = (MainActivity) getActivity();
        if (getArguments() != null) {
            // Bundle.getString returns null when "flight_type" is missing, which overwrites the
            // "baggage" default.
            resourceType = getArguments().getString("flight_type");
            flightsIDs = getArguments().getStringArray("notifications_ids");
        }
        // Dagger injection
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);
        // Must follow the injection, because sharedPreferences is null until inject fills it.
        currentUserdeviceId = sharedPreferences.getString("deviceUserId", "");
        // Language falls back to "IT" here, and deleteNotificationFlight reads the same key with
        // the same fallback.
        local = sharedPreferences.getString("language", "IT");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_baggage_list, null);
        // Must run before btnRetry and recyclerView are used, because ButterKnife.bind is what
        // fills those fields.
        setUpView(viewGroup);
        // Retry repeats the initial load and replaces the presenter field with a new instance.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBaggageNotifications();
            }
        });
        // The first load starts here, before RsrcMngr processes the inflated tree.
        getBaggageNotifications();
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources(viewGroup);

        return viewGroup;
    }

    /**
     * Passes a null notification type, where deleteNotificationFlight passes the row's type. An
     * empty array, e.g. new String[0], builds no presenter, so neither the progress bar nor the
     * list changes.
     */
    private void getBaggageNotifications() {
        if (flightsIDs != null && flightsIDs.length > 0) {
            notificationBaggagePresenter = new NotificationBaggagePresenterImpl(retrofit, flightsIDs,
                    currentUserdeviceId, this, null, local);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the drawer action on this screen; the fragment asked for menu callbacks with
        // setHasOptionsMenu in onCreate.
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    void setUpView(ViewGroup view) {
        ButterKnife.bind(this, view);
        setUPList();
    }

    void setUPList() {
        // Gives the list a vertical linear layout; the adapter is attached later, in updateView.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    public void showLoading(boolean loading) {
        // Loading shows only the spinner and hides the list and the error panel; when loading
        // ends, the list is shown but the error panel keeps whatever visibility it had.
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            lvServerError.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showConnectionError(Throwable error) {
        // Only a NullPointerException that arrives while a delete is pending is ignored, and only
        // once, because the flag is reset here.
        if (is_delete_error && error instanceof NullPointerException) {
            is_delete_error = false;
        } else {
            // ErrorHandler receives the error panel, spinner and list, so it can switch between
            // them.
            ErrorHandler.handleNoDataAvailableError(error, (AppCompatActivity) getActivity(), this.getClass().getName(),
                    false, false, lvServerError, progressBar, recyclerView, null);
        }

    }

    @Override
    public void updateView(Object data) {

        // Three kinds of data arrive here: the notification model, the side-menu counter list, or
        // the "delete" answer.
        if (data instanceof NotificationsFlightsModel) {
            NotificationsFlightsModel notificationList = (NotificationsFlightsModel) data;
            // An empty notification list leaves the current adapter, if any, in place.
            if (notificationList.getNotificationList().size() > 0) {
                ArrayList<NotificationsFlightsModel.NotificationListBean> arrayList = new ArrayList<>();
                Iterator<NotificationsFlightsModel.NotificationListBean> it = notificationList.getNotificationList().iterator();
                while (it.hasNext()) {
                    NotificationsFlightsModel.NotificationListBean notification = it.next();
                    // Keeps only the two baggage delivery types; for types
                    // [estimatedBaggageDeliverySet, other, effectiveBaggageDeliverySet] the
                    // adapter gets two rows.
                    if (notification.getNotificationType().equals("estimatedBaggageDeliverySet") ||
                            notification.getNotificationType().equals("effectiveBaggageDeliverySet")) {
                        arrayList.add(notification);
                    }

                }
                // A new adapter replaces the old one on every non-empty result, in
                // "baggageNotifications" mode, with this fragment as the target for deletes.
                adapter = new NotificationsAndTrackedFlightsAdapter(getActivity(),
                        arrayList, "baggageNotifications", local, this);
                recyclerView.setAdapter(adapter);
            }
        } else if (data instanceof ArrayList) {
            // An ArrayList is the side-menu counter list; the "delete" answer needs nothing here.
            ArrayList list = (ArrayList) data;
            if (list != null) {
                // getActivity is null once the fragment is detached, and then the counters are
                // skipped.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).setSideMenuCounters(list);
                }
            }
        }

    }

    /**
     * Called by the adapter for a row. It builds a presenter for that single id with the row's
     * notification type and removes the row at once, without waiting for a result. It then builds
     * a counter presenter, whose ArrayList result updateView passes to the side menu.
     */
    @Override
    public void deleteNotificationFlight(int position, NotificationsFlightsModel.NotificationListBean notification) {
        is_delete_error = true;
        // The numeric id becomes a one-element array, e.g. 42 becomes {"42"}.
        notificationBaggagePresenter = new NotificationBaggagePresenterImpl(retrofit, new String[]{String.valueOf(notification.getResourceContent().id)},
                currentUserdeviceId, this, notification.getNotificationType(), local);
        if (adapter != null)
            adapter.deletItem(position);
        // Unlike the device id, "login_user_id" falls back to null rather than to an empty string.
        mainPresenter = new SideMenuCounterPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""),
                sharedPreferences.getString("login_user_id", null),
                sharedPreferences.getString("language", "IT"), this);
    }

    @Override
    public void onResume() {
        // Restyling on every resume puts this screen's title and colours back after another screen
        // has changed them.
        actionBar();
        super.onResume();
    }
    @Override
    public void actionBar() {
        // The title text is looked up through RsrcMngr by key, not from Android string resources.
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("baggageNotificationsNavigationTitle"));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity,
                R.color.blue_grey_1000)));
        // Window.setStatusBarColor exists only from API 21, and it needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.blue_grey_900));
        }
    }

}
