/*
 * Shows the tracked flights of one flight type in a list, loaded through a presenter that reports
 * back through the PresenterCallBack methods. onCreate reads the type argument, injects
 * SharedPreferences and Retrofit, then reads the stored device user id. onCreateView binds the
 * views and builds TrackedFlightsPresenterImpl with this fragment as its callback. That presenter
 * then drives showLoading, updateView and showConnectionError. updateView keeps only the items
 * whose ad matches the type and installs a new adapter, and deleteTrackFlight sends an untrack
 * request and removes the row. Several callbacks cast getParentFragment() to
 * MyTrackedFlightsFragment, so the fragment must be hosted inside one.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.MyAreaFlightsCommunicator;
import com.cytalia.adr.domain.models.TrackedFlightItem;
import com.cytalia.adr.presentation.notifications.NotificationUtil;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.flight.TrackFlightPresenterImpl;
import com.cytalia.adr.presentation.presenters.impl.flight.TrackedFlightsPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.adapters.NotificationsAndTrackedFlightsAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class TrackedFlightsFragment extends Fragment implements MainPresenter.PresenterCallBack, MyAreaFlightsCommunicator.MyTrackedFlightsCommunicator {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.manual_flight_search_btn_retry)
    Button btnRetry;
    @BindView(R.id.manual_flight_search_server_error)
    LinearLayout lvServerError;

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Retrofit retrofit;

    /**
     * The default "P" is kept only when the fragment has no arguments bundle; otherwise onCreate
     * overwrites it with whatever is stored under "flight_type".
     */
    private String flightsType = "P";
    /**
     * Stays empty until onCreate reads "deviceUserId"; both presenters are built after that.
     */
    private String currentUserdeviceId = "";

    private NotificationsAndTrackedFlightsAdapter adapter;
    private TrackedFlightsPresenterImpl trackedFlightsPresenter;
    private TrackFlightPresenterImpl trackFlightPresenterImpl;

    /**
     * The type is stored under "flight_type", the same key onCreate reads back, so instances made
     * here survive recreation with their type.
     */
    public static TrackedFlightsFragment newInstance(String flightType){
        Bundle args = new Bundle();
        args .putString("flight_type" , flightType);
        TrackedFlightsFragment fragment = new TrackedFlightsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if(getArguments()!=null)
            flightsType = getArguments().getString("flight_type");
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);
        currentUserdeviceId = sharedPreferences.getString("deviceUserId","");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.tracked_flight_fragment, null);
        setUpView(view);
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources(view);

        return view;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the drawer entry while this fragment is shown; this relies on the host's menu
        // containing action_menu_drawer, since findItem returns null otherwise.
        MenuItem drawerMenuItem = menu.findItem(R.id.action_menu_drawer);
        drawerMenuItem.setVisible(false);
    }
    void setUpView( ViewGroup view)
    {
        // Binding comes first because setUPList, the retry listener and every later callback use
        // the bound fields.
        ButterKnife.bind(this, view);
        setUPList();
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Retry repeats the same construction as the initial load below and replaces the
                // field; no other call is made here to restart loading.
                trackedFlightsPresenter = new TrackedFlightsPresenterImpl(retrofit,currentUserdeviceId, false ,TrackedFlightsFragment.this);
            }

        });
       // The initial load: the presenter gets the device user id and this fragment as its
       // callback.
       trackedFlightsPresenter = new TrackedFlightsPresenterImpl(retrofit,currentUserdeviceId, false ,TrackedFlightsFragment.this);
    }
    void setUPList()
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            lvServerError.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showConnectionError(Throwable throwable) {
        // Errors are sorted by their text: anything containing "NullPointerException" is only
        // printed, with no UI change. A lower-cased "404 not found" opens the not-found dialog.
        // Any other error shows the error panel with its retry button.
        throwable.printStackTrace();
        if (!throwable.toString().contains("NullPointerException")){
            if (throwable.toString().toLowerCase().contains("404 not found"))
            {
                final Dialog alertDialog = new Dialog(getActivity());

                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setContentView(R.layout.flight_notification_dialog);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Not cancelable, so the OK button is the only way out, and it always triggers the
                // reload below.
                alertDialog.setCancelable(false);
                View btn_flightDetails = alertDialog.findViewById(R.id.flight_details_btn);
                // The details button is hidden because there is no flight to open in the not-found
                // case.
                btn_flightDetails.setVisibility(View.GONE);
                TextView tv_flightDetails = (TextView)alertDialog.findViewById(R.id.flight_details);
                LinearLayout mainFlightDetails =  (LinearLayout)alertDialog.findViewById(R.id.main_flight);
                // The dialog content width comes from NotificationUtil.getPopUpWidth rather than
                // from the layout, so this popup matches the app's other popups.
                mainFlightDetails.getLayoutParams().width = NotificationUtil.getPopUpWidth(getActivity());

                alertDialog.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        // Reattach to reload the fragment
                        getFragmentManager().beginTransaction().detach(TrackedFlightsFragment.this).attach(TrackedFlightsFragment.this).commit();
                    }
                });

                tv_flightDetails.setText(RsrcMngr.getStr("error_flight_not_found"));
                alertDialog.show();
            }
            else {
            ((MyTrackedFlightsFragment) getParentFragment()).updatedTime.setVisibility(View.GONE);
            // Hides the spinner and shows the error panel; the list visibility is left as the last
            // showLoading call set it.
            progressBar.setVisibility(View.GONE);
            lvServerError.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void updateView(Object datalist) {
        // Only ArrayList payloads change the screen; a String payload, even "like", falls through
        // with no effect.
        if (datalist instanceof ArrayList){
            ArrayList objs = (ArrayList) datalist ;
            // For a non-empty list, the first element's type decides the branch. After that every
            // element is cast to TrackedFlightItem, so the list must hold only that type.
            if (objs.size()>0){
                if (objs.get(0) instanceof TrackedFlightItem) {
                    ArrayList<TrackedFlightItem> list = new ArrayList<>();
                    for (Object object : objs) {
                        TrackedFlightItem trackedFlightItem = (TrackedFlightItem) object;
                        // Items whose ad differs from the fragment's type are dropped. For
                        // example, with type "P", items with ad "P" are kept and marked tracked,
                        // and others are skipped. ad must be non-null, since equals is called on
                        // it.
                        if (trackedFlightItem.ad.equals(flightsType)) {
                            trackedFlightItem.isTracked = true;
                            list.add(trackedFlightItem);
                        }
                    }
                    // A fresh adapter is built on every update, using the stored "language"
                    // (default "IT") and this fragment as the communicator.
                    adapter = new NotificationsAndTrackedFlightsAdapter(getActivity(), list, "myflights",sharedPreferences.getString("language","IT"), this);
                    recyclerView.setAdapter(adapter);
                    ((MyTrackedFlightsFragment) getParentFragment()).updatedTime.setVisibility(View.VISIBLE);
                }
            }
            else
            ((MyTrackedFlightsFragment) getParentFragment()).updatedTime.setVisibility(View.GONE);
            // Runs for empty and non-empty lists alike, so the spinner is hidden even when nothing
            // is shown. The same happens when the first element is not a TrackedFlightItem, in
            // which case the old adapter stays.
            showLoading(false);
        }
        else if (datalist instanceof String){
            if (((String) datalist).equals("like")){
            }
        }


    }

    @Override
    public void deleteTrackFlight(int position,TrackedFlightItem item) {
        // The untrack request uses the stored device user id and the item id as a string. The row
        // is removed right away without waiting for the presenter. Before the first update the
        // adapter is null, and then nothing is removed.
        trackFlightPresenterImpl = new TrackFlightPresenterImpl(retrofit, sharedPreferences.getString("deviceUserId",""),String.valueOf(item.id),true,"",this );
        if (adapter != null)
        adapter.deletItem(position);

    }
}
