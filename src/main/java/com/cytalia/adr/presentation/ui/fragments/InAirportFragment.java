/*
 * Shows the in-airport services of the default airport as a sorted list and opens a details
 * fragment for the tapped entry. onCreate keeps the hosting MainActivity and logs a screen view.
 * onCreateView binds the views, receives Retrofit and SharedPreferences by injection, and builds
 * an InAirportPresenterImpl from the stored language and airport, with this fragment as its
 * callback. Through showLoading, showConnectionError and updateView, the fragment switches the
 * progress bar, shows the error layouts and fills the list. The error flag, shared by both error
 * paths and fillDataViews, keeps a failure from being reported twice until data arrives.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.InAirportModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.InAirportPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.InAirportAdapter;
import com.cytalia.adr.presentation.utils.ErrorHandler;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

public class InAirportFragment extends Fragment implements ActionBar, MainPresenter.PresenterCallBack {

    private final static String TAG = InAirportFragment.class.getCanonicalName();
    @BindView(R.id.in_airport_items_list)
    public ListView in_airport_list;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.in_airport_server_error)
    LinearLayout lvServerError;
    @BindView(R.id.in_airport_error)
    TextView txtNoDataError;
    @BindView(R.id.in_airport_retry_button)
    Button btnRetry;
    /**
     * True once an error has been shown; it blocks repeated error handling and is cleared by a
     * successful fillDataViews or by a new view.
     */
    boolean error;
    /**
     * Holds the services in displayed order, and the list row index is used directly as an index
     * into it.
     */
    ArrayList<InAirportModel.AirportServices> airportServices;
    ArrayList<String> list;
    InAirportAdapter inAirportAdapter;
    InAirportModel inAirportModel;
    MainActivity activity;
    MainPresenter mainPresenter;
    String language;
    private Unbinder unbinder;
    @Inject
    Retrofit retrofit;
    @Inject
    SharedPreferences pref;


    /**
     * The arguments bundle is empty because the fragment reads its settings from preferences
     * instead.
     */
    public static InAirportFragment newInstance() {
        InAirportFragment fragment = new InAirportFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast requires a MainActivity host; actionBar and the item click handler both rely on
        // this reference.
        this.activity = (MainActivity) getActivity();

        // The screen path and title are built from the localized services label and sent with the
        // application's tracker.
        TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("INAIRPORT_SERVICES"))
                .title("screen/" + RsrcMngr.getStr("INAIRPORT_SERVICES"))
                .with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_in_airport, container, false);
        // Views must be bound before they are used below, and injection must happen before pref
        // and retrofit are read a few lines later.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) getActivity().getApplication())
                .getApiComponent()
                .inject(this);

        actionBar();
        airportServices = new ArrayList<>();
        error = false;
        // Falls back to "IT" for the language and "FCO" for the airport when no value is stored.
        language = pref.getString("language", "IT");
        String airport = pref.getString("DEFAULT_AIRPORT", "FCO");
        // A new presenter is built on each view creation, including every retry, so it always uses
        // the current preferences.
        mainPresenter = new InAirportPresenterImpl(retrofit, airport, language, this);

        /** open the details of the selected service */
        in_airport_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // commit writes the "TAG" value synchronously, before the details screen is shown.
                pref.edit().putString("TAG", "inairportdetails").commit();
                InAirportDetailsFragment fragment = InAirportDetailsFragment
                        .newInstance(airportServices.get(position));
                // add keeps this fragment beneath the details one, and the back stack entry lets
                // Back remove the details.
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .add(R.id.fragment_container, fragment)
                        .commit();
            }
        });
        // Both error views start hidden, and only the error paths below reveal them.
        lvServerError.setVisibility(View.GONE);
        txtNoDataError.setVisibility(View.GONE);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detaching and reattaching destroys and recreates the view, which reruns
                // onCreateView and so gives a fresh presenter, a cleared error flag and hidden
                // error views.
                getFragmentManager().beginTransaction()
                        .detach(InAirportFragment.this)
                        .attach(InAirportFragment.this)
                        .commit();
            }
        });
        RsrcMngr rm = RsrcMngr.getInstance((AppCompatActivity) this.getActivity());
        rm.loadXMLViewResources((ViewGroup) view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This assumes the menu contains the drawer item, because findItem returns null otherwise.
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.fragmentTitleTxt.setText(this.getString(R.string.INAIRPORT_SERVICES));
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));
        // setStatusBarColor exists only from API 21, so older devices keep their existing status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }
    }

    @Override
    public void onResume() {
        // The toolbar belongs to the activity and is shared with other screens, so its state is
        // reapplied each time this fragment resumes.
        actionBar();
        super.onResume();
    }

    @Override
    public void showLoading(boolean loading) {
        // The null check covers calls that arrive after the views were unbound.
        if (progressBar != null) {
            if (loading) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showConnectionError(Throwable t) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Clears any click listener on the root view before the error layout is shown.
        getView().setOnClickListener(null);
        // Only the first failure since the last successful load reaches ErrorHandler.
        if (!error) {
            error = true;
            /** display serverErrorLayout */
            ErrorHandler.handleNoDataAvailableError(t, activity, this.getClass().getName(), false,
                    false, lvServerError, null);
        }

    }

    @Override
    public void updateView(Object data) {
        // Other payload types are ignored, leaving the current list unchanged.
        if (data instanceof InAirportModel) {
            inAirportModel = (InAirportModel) data;
            fillDataViews(inAirportModel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        // Clears the bound view fields; a second unbind on the same unbinder throws.
        unbinder.unbind();
    }

    public void fillDataViews(InAirportModel inAirportModel) {
        // An empty services list is treated as a no-data error, reported once through
        // txtNoDataError with an IndexOutOfBoundsException as the cause; airportServices must be
        // non-null for this check.
        if (inAirportModel.airportServices.size() < 1) {
            if (!error) {
                error = true;
                IndexOutOfBoundsException ind = new IndexOutOfBoundsException("Empty services array");
                ErrorHandler.handleNoDataAvailableError(ind, activity, this.getClass().getName(), false, txtNoDataError);
            }
        } else {
            txtNoDataError.setVisibility(View.GONE);
            error = false;
            // Empties the previous list object before the field is pointed at the model's own
            // list, which the sort then reorders in place.
            airportServices.clear();
            airportServices = inAirportModel.airportServices;

            Collections.sort(airportServices, InAirportModel.InAirportComparator);

            // Titles (ltt) are copied in sorted order, so with three services the adapter gets
            // three strings whose indices match airportServices.
            list = new ArrayList<String>();
            for (int i = 0; i < airportServices.size(); i++) {
                list.add(airportServices.get(i).ltt);
            }
            inAirportAdapter = new InAirportAdapter(activity, list);
            inAirportAdapter.setNotifyOnChange(true);
            in_airport_list.setAdapter(inAirportAdapter);
        }
    }

}
