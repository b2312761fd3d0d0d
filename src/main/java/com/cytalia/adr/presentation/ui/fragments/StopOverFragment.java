/*
 * Shows a list of stopover entries loaded by a presenter, with a collapsible duration picker that
 * narrows the list to entries whose wait is at most the chosen duration. `onCreateView` binds the
 * views, injects Retrofit and the preferences, and builds the presenter with the stored airport
 * and language. The presenter answers through `showLoading`, `showConnectionError` and
 * `updateView`. `updateView` passes the model to `fillDataViews`, which fills and sorts the lists,
 * attaches the list adapter and builds the duration labels. Both adapters are built with this
 * fragment as their communicator; picks come back through `selectCategory` and
 * `openSearchStopOverResult`.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.StopOverCommunicator;
import com.cytalia.adr.domain.controllers.communicator.StopOverDurationsCommunicator;
import com.cytalia.adr.domain.models.StopOverModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.StopOverListPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.StopOverDurationsAdapter;
import com.cytalia.adr.presentation.ui.adapters.StopOverListAdapter;
import com.cytalia.adr.presentation.utils.ErrorHandler;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

public class StopOverFragment extends Fragment implements ActionBar, StopOverCommunicator, MainPresenter.PresenterCallBack, StopOverDurationsCommunicator {

    private static final String TAG = StopOverFragment.class.getName();
    @BindView(R.id.stop_over_search_fragment_recycler_view)
    public RecyclerView stop_over_search_fragment_recycler_view;
    @BindView(R.id.stop_over_search_fragment_durations_recycler_view)
    public RecyclerView stop_over_search_fragment_durations_recycler_view;
    @BindView(R.id.stop_over_search_layout_header)
    public RelativeLayout stop_over_search_layout_header;

    /**
     * Set by casting `getActivity()` in `onCreate`. The toolbar code reads `MainActivity` fields,
     * so a different host activity fails with a ClassCastException.
     */
    MainActivity activity;
    private RecyclerView.LayoutManager mLayoutManager;
    @BindColor(R.color.endBlueGradiant)
    int endColor;
    @BindColor(R.color.startBlueGradiant)
    int startColor;
    private Unbinder unbinder;
    StopOverListAdapter resultAdapter;
    /**
     * The list currently shown. `fillDataViews` and `filter` clear and refill it in place, so the
     * list adapter is notified about the same object.
     */
    ArrayList<StopOverModel.StopOver> stopOvers;
    /**
     * Every entry received since the view was created. `fillDataViews` appends to it and nothing
     * here clears it, so `filter` always rebuilds from this full set.
     */
    ArrayList<StopOverModel.StopOver> originalstopOvers;
    /**
     * Scratch list that `filter` recreates on each call before copying its contents back into
     * `stopOvers`.
     */
    ArrayList<StopOverModel.StopOver> filteredStopOvers;
    GradientDrawable gradientDrawable;

    @BindView(R.id.search_server_error)
    LinearLayout lvServerError;
    @BindView(R.id.no_data_error)
    TextView txtNoDataError;
    ArrayList<StopOverModel.StopOver> filter;
    String language;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @Inject
    Retrofit retrofit;
    @Inject
    SharedPreferences pref;

    MainPresenter mainPresenter;

    /**
     * Becomes true when an error or the no-data message has been shown. It suppresses further
     * messages until a non-empty result resets it.
     */
    boolean error;
    /**
     * The first entry is always the localized "all durations" label, followed by each distinct
     * `wtmd` value of the loaded entries.
     */
    ArrayList<String> durationsList;
    StopOverDurationsAdapter durationsAdapter;

    @BindView(R.id.stop_over_search_txt_all_durations)
    TextView stop_over_search_txt_all_durations;
    @BindView(R.id.stop_over_search_img_arrow_durations)
    ImageView stop_over_search_img_arrow_durations;
    @BindView(R.id.btn_search_retry)
    Button btnRetry;

    StopOverModel stopOverModel;

    public StopOverFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment StopOverFragment.
     */
    public static StopOverFragment newInstance() {
        // The argument bundle is empty and nothing in this class reads arguments.
        StopOverFragment fragment = new StopOverFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that `onCreateOptionsMenu` is called and can hide the drawer item.
        setHasOptionsMenu(true);
        activity = (MainActivity) getActivity();

        // Track screen view
        TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("transit")).title("screen/" + RsrcMngr.getStr("transit")).with(((ADRApp) activity.getApplication()).getTracker());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stop_over, container, false);
        // Binding comes first because every view field used below is null until this call returns.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);

        actionBar();
        showGradiant();

         /* data population */
        stopOvers = new ArrayList<>();
        originalstopOvers = new ArrayList<>();

        durationsList = new ArrayList<>();
        // Until data arrives, the picker offers only the "all" label.
        durationsList.add(RsrcMngr.getStr("all_durations"));

        error = false;

        stop_over_search_fragment_recycler_view.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(activity);
        stop_over_search_fragment_recycler_view.setLayoutManager(mLayoutManager);
        resultAdapter = new StopOverListAdapter(this, activity);

        // These defaults are used when the preferences hold no stored value.
        language = pref.getString("language", "IT");
        String airport = pref.getString("DEFAULT_AIRPORT", "FCO");


        // The presenter receives this fragment as its callback, and all its results return through
        // the `PresenterCallBack` methods.
        mainPresenter = new StopOverListPresenterImpl(retrofit, airport, language, this);

        txtNoDataError.setVisibility(View.GONE);
        // Both error views start hidden and are only revealed by the error paths.
        lvServerError.setVisibility(View.GONE);

        //Region parent list
        stop_over_search_fragment_durations_recycler_view.setHasFixedSize(true);
        stop_over_search_fragment_durations_recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        // The arrow toggles the duration list, and the icon follows the state: up while open, down
        // while closed.
        stop_over_search_img_arrow_durations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stop_over_search_fragment_durations_recycler_view.getVisibility() == View.VISIBLE) {
                    stop_over_search_fragment_durations_recycler_view.setVisibility(View.GONE);
                    stop_over_search_img_arrow_durations.setImageDrawable(RsrcMngr.getImg("down_arrow"));
                } else {
                    stop_over_search_img_arrow_durations.setImageDrawable(RsrcMngr.getImg("up_arrow"));
                    stop_over_search_fragment_durations_recycler_view.setVisibility(View.VISIBLE);
                }
            }
        });

        // The label text toggles the list the same way as the arrow, so either can open or close
        // the picker.
        stop_over_search_txt_all_durations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stop_over_search_fragment_durations_recycler_view.getVisibility() == View.VISIBLE) {
                    stop_over_search_fragment_durations_recycler_view.setVisibility(View.GONE);
                    stop_over_search_img_arrow_durations.setImageResource(R.drawable.down_arrow);
                } else {
                    stop_over_search_img_arrow_durations.setImageResource(R.drawable.up_arrow);
                    stop_over_search_fragment_durations_recycler_view.setVisibility(View.VISIBLE);

                }
            }
        });

        // Detaching and re-attaching the same fragment rebuilds its view. `onCreateView` then runs
        // again and creates new lists, a new presenter and a cleared error flag.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager()
                        .beginTransaction()
                        .detach(StopOverFragment.this)
                        .attach(StopOverFragment.this)
                        .commit();
            }
        });

        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The drawer item is hidden on every menu creation while this fragment is shown.
        super.onCreateOptionsMenu(menu, inflater);
        // hide refresh button
        menu.findItem(R.id.action_menu_drawer).setVisible(false);

    }

    /**
     * Configures the host's toolbar for this screen. The status bar color is set only on API 21
     * and later, where `Window.setStatusBarColor` exists.
     */
    @Override
    public void actionBar() {
        // Action Bar Titles & customization

        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("transit"));
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set actionBar background.
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.startBlueGradiant)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.startBlueGradiant));
        }
    }

    @Override
    public void onResume() {
        // Re-applied on each resume so the toolbar is restored after returning from the details
        // screen that `openSearchStopOverResult` pushes on the back stack.
        actionBar();// custom Action Bar
        super.onResume();
    }

    @Override
    public void showLoading(boolean loading) {
        // The null check covers callbacks that arrive after `onDestroy` has unbound the views.
        if (progressBar != null) {
            if (loading) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showConnectionError(Throwable error) {

        String className = getClass().getName();

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // Only the first error is shown; later errors are ignored until `fillDataViews` receives
        // non-empty data.
        if (!this.error) {
            this.error = true;

            ErrorHandler.handleNoDataAvailableError(error, activity,
                    className, false, false, lvServerError, null);


        }

    }

    @Override
    public void updateView(Object obj) {
        // Objects that are not a `StopOverModel` are ignored.
        if (obj instanceof StopOverModel) {
            stopOverModel = (StopOverModel) obj;
            fillDataViews(stopOverModel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released before the views are unbound, and `unbind()` throws if it is
        // reached twice for the same binding.
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }

        unbinder.unbind();

    }

    public void fillDataViews(StopOverModel result) {

        // With an empty result, the no-data message is shown only if no error is showing yet.
        if (result.stopover.size() < 1) {                // no data

            if (!error) {
                error = true;
                ErrorHandler.handleNoDataAvailableError(new IndexOutOfBoundsException("Empty services array"), activity,
                        getClass().getName(), false, txtNoDataError);
            }

        } else {

            // data clearing & updating
            txtNoDataError.setVisibility(View.GONE);
            error = false;

            // Clearing and refilling keeps the same list object instead of assigning a new one.
            stopOvers.clear();
            stopOvers.addAll(result.stopover);

            // Appended rather than replaced, so repeated deliveries add to the full set.
            originalstopOvers.addAll(result.stopover);

            // Sorts both lists with `StopOverComparator`. Because `stopOvers` itself is passed in,
            // the reassignment inside leaves the reference unchanged.
            setStopOverItems(stopOvers);

            // The list adapter is attached only once non-empty data exists.
            stop_over_search_fragment_recycler_view.setAdapter(resultAdapter);

            setDurations();
        }
    }

    @Override
    public ArrayList<StopOverModel.StopOver> getStopOverItems() {
        return stopOvers;
    }

    @Override
    public void setStopOverItems(ArrayList<StopOverModel.StopOver> stopOver) {
        // Both the shown list and the full set are kept in comparator order, so rebuilding from
        // the full set in `filter` preserves that order.
        Collections.sort(stopOver, StopOverModel.StopOverComparator);
        Collections.sort(originalstopOvers, StopOverModel.StopOverComparator);

        stopOvers = stopOver;
    }

    @Override
    public void openSearchStopOverResult(StopOverModel.StopOver stopOver, int position) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, StopOverDetailsFragment.newInstance(stopOver)).addToBackStack(null).commit();
    }

    /**
     * Builds a two-stop gradient on a background thread and applies it on the UI thread. Both
     * stops are `startColor`, so the header gets a solid fill.
     */
    void showGradiant() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{startColor, startColor});

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // By the time the posted task runs, the view may already be unbound and
                        // the field null.
                        if (stop_over_search_layout_header != null) {
                            stop_over_search_layout_header.setBackgroundDrawable(gradientDrawable);
                        }
                    }
                });


            }
        }).start();
    }

    @Override
    public ArrayList<String> getDurationsItems() {
        return durationsList;
    }

    /**
     * Replaces the list reference. `setDurations` later builds a new list and assigns it,
     * replacing whatever was set here.
     */
    @Override
    public void setCategoriesItems(ArrayList<String> durationsList) {
        this.durationsList = durationsList;
    }

    /**
     * Shows the picked label, collapses the picker if it is open, then narrows the list.
     */
    @Override
    public void selectCategory(String duration) {

        stop_over_search_txt_all_durations.setText(duration);

        if (stop_over_search_fragment_durations_recycler_view.getVisibility() == View.VISIBLE) {
            stop_over_search_fragment_durations_recycler_view.setVisibility(View.GONE);
            stop_over_search_img_arrow_durations.setImageResource(R.drawable.down_arrow);
        }

        filter(duration);
    }

    /**
     * Rebuilds `stopOvers` from the full set. An empty query, or one containing the "all" label,
     * keeps everything. Otherwise it takes the `wtm` of the entry labelled `query` and keeps
     * entries whose `wtm` is at most that value. Example: with `wtm` "30", "60", "90", picking the
     * label of the "60" entry keeps 30 and 60.
     */
    private void filter(String query) {
        stopOvers.clear();
        stopOvers.addAll(originalstopOvers);
        filteredStopOvers = new ArrayList<>();
        filteredStopOvers.clear();
        // If no entry's label matches, this stays 0 and only entries with `wtm` ≤ 0 are kept.
        int durationVal = 0;

        if (query.isEmpty() || query.contains(RsrcMngr.getStr("all_durations"))) {
            filteredStopOvers.addAll(stopOvers);

        } else {

            // When several entries share the label, the last one wins. Each `wtm` must parse as an
            // int, or `Integer.parseInt` throws NumberFormatException.
            for (int i = 0; i < stopOvers.size(); i++) {
                if (stopOvers.get(i).wtmd.equals(query)) {
                    durationVal = Integer.parseInt(stopOvers.get(i).wtm);
                }
            }

            for (int i = 0; i < stopOvers.size(); i++) {
                if (Integer.parseInt(stopOvers.get(i).wtm) <= durationVal) {
                    filteredStopOvers.add(stopOvers.get(i));
                }
            }
        }

        stopOvers.clear();
        stopOvers.addAll(filteredStopOvers);
        setStopOverItems(stopOvers);

        // A full refresh is needed because the list was changed in place.
        resultAdapter.notifyDataSetChanged();

        // When the filter leaves no entries, the no-data text replaces the empty list.
        if (filteredStopOvers.isEmpty()) {
            txtNoDataError.setVisibility(View.VISIBLE);
        } else {
            txtNoDataError.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts first, so the duration labels appear in the comparator's entry order after the leading
     * "all" label. `contains` skips duplicates, keeping the first occurrence. A new adapter is
     * attached on each call.
     */
    public void setDurations() {

        Collections.sort(stopOvers, StopOverModel.StopOverComparator);

        durationsList = new ArrayList<>();
        durationsList.add(RsrcMngr.getStr("all_durations"));

        for (int i = 0; i < stopOvers.size(); i++) {
            String duration = stopOvers.get(i).wtmd;

            if (!durationsList.contains(duration)) {
                durationsList.add(duration);
            }
        }

        // set adapter if data is available
        if (durationsList != null && durationsList.size() > 0) {
            durationsAdapter = new StopOverDurationsAdapter(this);
            stop_over_search_fragment_durations_recycler_view.setAdapter(durationsAdapter);
        }
    }
}
