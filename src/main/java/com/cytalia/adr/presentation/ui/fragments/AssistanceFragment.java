/*
 * Lists assistance services for the selected airport in a RecyclerView. onCreateView binds the
 * views, injects retrofit and the preferences, reads the language and airport from the
 * preferences, builds the adapter and creates a presenter whose callbacks drive the screen.
 * showLoading swaps the progress bar and the list, updateView copies the result into the list and
 * refreshes the adapter, and showConnectionError shows the server-error layout at most once until
 * the next showLoading call. Choosing an airport creates a new presenter, calling onDestroy on the
 * previous one first.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.AssistanceCommunicator;
import com.cytalia.adr.domain.models.AssistanceListModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.AssistancePresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.AssistanceAdapter;
import com.cytalia.adr.presentation.utils.ErrorHandler;

import java.util.ArrayList;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

public class AssistanceFragment extends Fragment implements AssistanceCommunicator, MainPresenter.PresenterCallBack, ActionBar, View.OnClickListener
{

    private static final String TAG = AssistanceFragment.class.getName();
    MainActivity activity;
    /**
     * Backing list for the screen, handed out through getAssistanceItems; updateView clears it and
     * refills it in place.
     */
    ArrayList<AssistanceListModel.AirportServices> airportServices;
    AssistanceAdapter assistanceAdapter;
    String language;
    @BindView(R.id.assistance_fragment_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.assistance_bar)
    ProgressBar progressBar;
    @BindView(R.id.assistance_no_data)
    TextView txtNoData;
    @BindView(R.id.assistance_server_error)
    LinearLayout lvServerError;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Airport code passed to the presenter; it is read from the preferences with "FCO" as the
     * default, or set by setAirPortSelected.
     */
    String selected_airport = "";
    @Inject
    SharedPreferences pref;
    @Inject
    Retrofit retrofit;
    MainPresenter mainPresenter;
    /**
     * Set once a connection error has been shown, so later error callbacks are ignored;
     * showLoading and onCreateView clear it.
     */
    Boolean error;

    // unbinder
    private Unbinder unbinder;

    public static AssistanceFragment newInstance() {
        AssistanceFragment fragment = new AssistanceFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        activity = (MainActivity) getActivity();
        airportServices = new ArrayList<>();

        TrackHelper.track().screen("/screen/"+RsrcMngr.getStr("adrAssistance")).title("screen/"+RsrcMngr.getStr("adrAssistance")).with(((ADRApp) activity.getApplication()).getTracker());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assistance, container, false);
        ButterKnife.bind(this, view);
        this.unbinder = ButterKnife.bind(this, view);
        ((ADRApp)activity.getApplication()).getApiComponent().inject(this);
        actionBar();
        // All three status views start hidden; the callbacks that arrive later reveal them.
        txtNoData.setVisibility(View.GONE);
        lvServerError.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        error = false;

        // pref is set only by the injection just above; "IT" and "FCO" are the fallbacks when
        // nothing was saved.
        language = pref.getString("language", "IT");
        selected_airport = pref.getString("DEFAULT_AIRPORT","FCO");
        // The adapter is built before the presenter is created, so it exists when updateView
        // notifies it.
        initFragmentViews();
        connectToGetAssistance();

        RsrcMngr.getInstance((AppCompatActivity)getActivity()).loadXMLViewResources((ViewGroup)view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    void initFragmentViews(){
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        // specify an adapter
        assistanceAdapter = new AssistanceAdapter(activity, this, recyclerView);
        // The adapter receives this fragment as its communicator and the RecyclerView itself
        // before it is attached.
        recyclerView.setAdapter(assistanceAdapter);
        mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    void connectToGetAssistance(){
        // Any previous presenter gets onDestroy before it is replaced, so the fragment keeps only
        // the newest one.
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        // Nothing else is called on the new presenter here; the fragment hears back only through
        // the PresenterCallBack methods.
        mainPresenter = new AssistancePresenterImpl(this.retrofit, selected_airport, language, this);
    }

    @Override
    public void showConnectionError(Throwable t) {
        // Only the first error since the last showLoading reaches ErrorHandler, which is given the
        // server-error layout.
        if (!error) {
            error = true;
            ErrorHandler.handleNoDataAvailableError(t, this.activity, this.getClass().getName(), false, false, lvServerError, null);
        }
    }

    @Override
    public void updateView(Object object) {
        // The cast assumes the presenter passes an AssistanceListModel; any other object throws
        // ClassCastException.
        AssistanceListModel assistanceListModel = (AssistanceListModel) object;
        airportServices.clear();
        // The list is always cleared and the adapter always notified; items are added only when the result has any.
        if (assistanceListModel.airportServices.size() > 0) {
            airportServices.addAll(assistanceListModel.airportServices);
            setAssistanceItems(airportServices);
        }
        assistanceAdapter.notifyDataSetChanged();
        // Null-checked because the views may already be unbound when the callback arrives.
        // Example: an empty result leaves the list empty and shows the no-data text.
        if (txtNoData != null) {
            txtNoData.setVisibility(airportServices.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public ArrayList<AssistanceListModel.AirportServices> getAssistanceItems() {
        return airportServices;
    }

    @Override
    public void setAssistanceItems(ArrayList<AssistanceListModel.AirportServices> items) {
        this.airportServices = items;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the current presenter before the views are unbound.
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        // Unbinding happens only here, so the view fields stay set until the fragment itself is
        // destroyed.
        unbinder.unbind();
    }

    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("adrAssistance"));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.flightTxtCode.setVisibility(View.GONE);
        // Uses the dark blue colour for both the toolbar and the status bar, unlike the map
        // fragment.
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }
    }

    @Override
    public void onResume() {
        actionBar();
        super.onResume();

    }

    void setAirPortSelected(String code){
        // Any code other than "FCO", compared ignoring case, selects "CIA"; both paths start a new
        // presenter.
        if(code.equalsIgnoreCase("FCO")){

            selected_airport= "FCO";
            connectToGetAssistance();
        }
        else{
            selected_airport= "CIA";
            connectToGetAssistance();
        }
    }

    @Override
    public void onClick(View view) {

        // Maps the two airport choices to their codes; other ids are ignored.
        switch (view.getId()) {
            case R.id.map_search_txt_ciampino:

                setAirPortSelected("CIA");

                break;

            case R.id.map_search_txt_fiumicino:
                setAirPortSelected("FCO");
                break;

        }
    }

    @Override
    public void showLoading(boolean b) {
        // Each new load clears the error flag, so a later failure can be shown again.
        error = false;
        // progressBar is null once the views are unbound, so late callbacks change nothing.
        // txtNoData is hidden only when loading starts and is left for updateView to set
        // afterwards.
        if (progressBar != null) {
            if (b) {
                txtNoData.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

}
