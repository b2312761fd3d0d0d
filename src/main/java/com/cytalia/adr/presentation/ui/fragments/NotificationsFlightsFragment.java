/*
 * Lists the notifications for a set of flight ids, keeping only those whose flight matches the
 * requested type, and lets the user delete one. onCreate takes the type and ids from the arguments
 * and the device id and language from injected SharedPreferences. onCreateView binds the views and
 * starts a NotificationsFlightsPresenterImpl with this fragment as callback. Results return
 * through showLoading, showConnectionError and updateView. A delete builds a presenter for one id,
 * removes the row locally and refreshes the side-menu counters.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.MyAreaFlightsCommunicator;
import com.cytalia.adr.domain.models.NotificationsFlightsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.SideMenuCounterPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.flight.NotificationsFlightsPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.NotificationsAndTrackedFlightsAdapter;
import com.cytalia.adr.presentation.utils.ErrorHandler;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class NotificationsFlightsFragment extends Fragment implements MainPresenter.PresenterCallBack,
        MyAreaFlightsCommunicator.NotificationFlightsCommunicator {


    private NotificationsAndTrackedFlightsAdapter adapter;
    /**
     * Replaced on each load, retry or delete; the fragment only stores the newest instance.
     */
    private NotificationsFlightsPresenterImpl notefcationsFlightsPresenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.manual_flight_search_server_error)
    LinearLayout lvServerError;

    @BindView(R.id.manual_flight_search_btn_retry)
    Button btnRetry;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Retrofit retrofit;
    /**
     * Raised by deleteNotificationFlight, so that one NullPointerException reported afterwards is
     * ignored.
     */
    boolean is_delete_error = false;
    private String local;

    MainPresenter mainPresenter;
    /**
     * Default "P"; arguments replace it, with null if "flight_type" is missing, and then
     * ad.equals(null) is false for every row, so the list would be empty.
     */
    private String flightsType = "P";

    private String currentUserdeviceId = "";

    /**
     * Stays null without a "notifications_ids" argument, and then no load is ever started.
     */
    private String[] flightsIDs = null;

    public NotificationsFlightsFragment() {
    }

    /**
     * Stores the type and ids under the same keys that onCreate reads.
     */
    public static NotificationsFlightsFragment newInstance(String param1, String[] param2) {
        Bundle args = new Bundle();
        args.putString("flight_type", param1);
        args.putStringArray("notifications_ids", param2);
        NotificationsFlightsFragment fragment = new NotificationsFlightsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            flightsType = getArguments().getString("flight_type");
            flightsIDs = getArguments().getStringArray("notifications_ids");
        }
        // Dagger injection
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);
        // Can only run after the inject call above, which sets sharedPreferences.
        currentUserdeviceId = sharedPreferences.getString("deviceUserId", "");
        local = sharedPreferences.getString("language", "IT");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.tracked_flight_fragment, null);
        // Binds the views first, because the retry listener and the layout manager need the bound
        // fields.
        setUpView(viewGroup);
        // Retry builds a fresh presenter with the same ids.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFlightsNotifications();
            }
        });
        // The first load starts as soon as the view exists, before RsrcMngr processes the tree.
        getFlightsNotifications();
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources(viewGroup);

        return viewGroup;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    /**
     * Null or empty ids skip the presenter entirely; the null type marks a load, while a delete
     * passes the notification's type.
     */
    private void getFlightsNotifications() {
        if (flightsIDs != null && flightsIDs.length > 0) {
            notefcationsFlightsPresenter = new NotificationsFlightsPresenterImpl(retrofit, flightsIDs,
                    currentUserdeviceId, this, null, local);
        }
    }

    void setUpView(ViewGroup view) {
        ButterKnife.bind(this, view);
        setUPList();
    }

    void setUPList() {
        // The list is vertical, and it stays empty until updateView attaches an adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    public void showLoading(boolean loading) {
        // The loading state hides the error panel; ending the load shows the list but does not
        // hide the error panel.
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
        // Swallows only a NullPointerException, and only while the flag is set; the flag is then
        // cleared.
        if (is_delete_error && error instanceof NullPointerException) {
            is_delete_error = false;
        } else {
            // Other errors go to ErrorHandler together with the views it may show or hide.
            ErrorHandler.handleNoDataAvailableError(error, (AppCompatActivity) getActivity(), this.getClass().getName(),
                    false, false, lvServerError, progressBar, recyclerView, null);
        }
    }

    @Override
    public void updateView(Object data) {

        if (data instanceof NotificationsFlightsModel) {
            NotificationsFlightsModel notificationList = (NotificationsFlightsModel) data;
            // An empty result keeps the previous adapter.
            if (notificationList.getNotificationList().size() > 0) {
                ArrayList<NotificationsFlightsModel.NotificationListBean> arrayList = new ArrayList<>();
                Iterator<NotificationsFlightsModel.NotificationListBean> it = notificationList.getNotificationList().iterator();
                while (it.hasNext()) {
                    NotificationsFlightsModel.NotificationListBean notification = it.next();
                    // Keeps a row when its flight's ad value equals flightsType; with flightsType
                    // "P", a row with "P" is kept and a row with any other value is dropped.
                    if (notification.getResourceContent().ad.equals(flightsType)) {
                        arrayList.add(notification);
                    }

                }
                // Uses the adapter's "notifications" mode, with this fragment as the handler for
                // deletes.
                adapter = new NotificationsAndTrackedFlightsAdapter(getActivity(),
                        arrayList, "notifications", local, this);
                recyclerView.setAdapter(adapter);
            }
        } else if (data instanceof ArrayList) {
            // An ArrayList is the side-menu counter list; the "delete" answer needs nothing here.
            ArrayList list = (ArrayList) data;
            if (list != null) {
                // When the fragment is detached there is no activity to update, and the counters
                // are dropped.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).setSideMenuCounters(list);
                }
            }
        }
    }

    /**
     * Runs when the adapter reports a delete. The flag is set before the presenter is built, so
     * that an early NullPointerException is already covered. The row is then removed at that
     * position and the counters are fetched again.
     */
    @Override
    public void deleteNotificationFlight(int position, NotificationsFlightsModel.NotificationListBean notification) {
        is_delete_error = true;
        // The row's numeric id goes in as a single string, e.g. 7 becomes {"7"}, together with its
        // notification type.
        notefcationsFlightsPresenter = new NotificationsFlightsPresenterImpl(retrofit, new String[]{String.valueOf(notification.getResourceContent().id)},
                currentUserdeviceId, this, notification.getNotificationType(), local);
        // Without an adapter there is nothing to remove, but the delete and counter requests are
        // still built.
        if (adapter != null)
            adapter.deletItem(position);
        // Language falls back to "IT" here, as in onCreate; the preferences are read again.
        mainPresenter = new SideMenuCounterPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId", ""),
                sharedPreferences.getString("login_user_id", null),
                sharedPreferences.getString("language", "IT"), this);
    }

}
