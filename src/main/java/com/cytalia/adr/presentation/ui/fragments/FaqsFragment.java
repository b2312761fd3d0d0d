/*
 * Shows a list of FAQ entries for the user's default airport inside MainActivity, where each row
 * has a toolbar view that is animated when the row is tapped. onCreate records a tracked screen
 * view. onCreateView binds the views, injects Retrofit and SharedPreferences, styles the shared
 * toolbar and builds a GenericContentPresenterImpl that reports back through updateView and
 * showError. updateView hides the progress bar and fills a new adapter. showError hides it and
 * passes the error layout and the list to ErrorHandler.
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
import android.util.Log;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.models.GenericContentModel;
import com.cytalia.adr.presentation.presenters.LoginPresenter;
import com.cytalia.adr.presentation.presenters.impl.GenericContentPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.FaqsListAdapter;
import com.cytalia.adr.presentation.utils.ErrorHandler;
import com.cytalia.adr.presentation.utils.ExpandAnimation;

import java.util.ArrayList;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

public class FaqsFragment extends Fragment implements ActionBar, LoginPresenter.PresenterCallBack {

    private static final String TAG = FaqsFragment.class.getName();
    @BindView(R.id.faqs_list)
    public ListView faqsList;
    FaqsListAdapter faqsListAdapter;
    ArrayList<GenericContentModel.Content> faqsModel;
    MainActivity activity;
    /**
     * Question texts handed to the adapter, one per loaded content entry, in the same order.
     */
    ArrayList<String> list;
    int questionsCounter;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.flight_details_server_error)
    LinearLayout lvServerError;
    @BindView(R.id.flight_details_retry_btn)
    Button btnRetry;
    LoginPresenter loginPresenter;
    @Inject
    Retrofit retrofit;
    @Inject
    SharedPreferences pref;
    private Unbinder unbinder;

    /**
     * List position of the last tapped row. It stays -1 until the first tap, so the first tap has
     * no earlier row to animate.
     */
    int selectedPosition = -1;

    public FaqsFragment() {
        // Required empty public constructor
    }

    public static FaqsFragment newInstance() {
        FaqsFragment fragment = new FaqsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        activity = (MainActivity) getActivity();

        TrackHelper.track()
                .screen("/screen/" + RsrcMngr.getStr("faqTitle"))
                .title("screen/" + RsrcMngr.getStr("faqTitle"))
                .with(((ADRApp) activity.getApplication()).getTracker());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_faqs, container, false);

        // Binding must come before any use of progressBar, faqsList or btnRetry below. Injection
        // must come before pref and retrofit are read.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);


        actionBar();

        progressBar.setVisibility(View.VISIBLE);
        questionsCounter = 0;

        // Only a stored default airport of exactly "CIA" selects CIA content; any other value, or
        // no stored value, gives FCO. The language is "IT" when none is stored.
        if (pref.getString("DEFAULT_AIRPORT", "").equals("CIA")){
            loginPresenter = new GenericContentPresenterImpl(retrofit, pref.getString("language", "IT"), "faq", "CIA", this);
        }
        else {
            loginPresenter = new GenericContentPresenterImpl(retrofit, pref.getString("language", "IT"), "faq", "FCO", this);
        }

        faqsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int pos, long arg3) {
                handleFAQItemClick(parent, itemView, pos);
            }
        });

        // onCreateView runs again, which shows the progress bar and builds a fresh presenter.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recreate the fragment's view to retry loading
                getFragmentManager().beginTransaction()
                        .detach(FaqsFragment.this).attach(FaqsFragment.this).commit();
            }
        });


        RsrcMngr.getInstance((AppCompatActivity) getActivity())
                .loadXMLViewResources((ViewGroup) view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    /**
     * Animates the previously tapped row's toolbar when that row is still on screen and its
     * toolbar is visible, then animates the tapped row's toolbar and records its position. Tapping
     * the same row again skips the first step. Any exception, such as from a row without a toolbar
     * view, is only printed.
     */
    public void handleFAQItemClick(AdapterView<?> parent, View itemView, int pos) {
        try {
            if (selectedPosition != -1 && selectedPosition != pos) {

                // getChildAt takes an index among the visible children, not a list position. With
                // selectedPosition 7 and first visible position 5, the child is index 2. A row
                // scrolled off screen gives null and is skipped.
                View lastView = parent.getChildAt(selectedPosition - parent.getFirstVisiblePosition());

                if (lastView != null) {
                    View toolbar = lastView.findViewById(R.id.toolbar);

                    if (toolbar.getVisibility() == View.VISIBLE) {
                        ExpandAnimation expandAni = new ExpandAnimation(toolbar, 500);
                        toolbar.startAnimation(expandAni);
                    }
                }
            }


            final View toolbar = itemView.findViewById(R.id.toolbar);
            ExpandAnimation expandAni = new ExpandAnimation(toolbar, 500);

            // Clearing first stops any animation still running on this toolbar before the new one
            // starts.
            toolbar.clearAnimation();
            toolbar.startAnimation(expandAni);

            selectedPosition = pos;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets MainActivity's shared toolbar for this screen: a title, a hidden icon and hidden flight
     * codes, up navigation and a dark blue background. It runs in onCreateView and again in
     * onResume, so coming back to this screen restores it.
     */
    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("faqTitle"));
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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

    @Override
    public void showLoading(boolean show) {



    }

    /**
     * The error is also written to the debug log.
     */
    @Override
    public void showError(Throwable e) {

        progressBar.setVisibility(View.GONE);
        ErrorHandler.handleNoDataAvailableError(e, activity, getClass().getName(), false, false, lvServerError, faqsList);


        Log.d(TAG, e.toString());
    }

    /**
     * Data of any other type is ignored and the progress bar stays visible.
     */
    @Override
    public void updateView(Object data) {
        if (data instanceof GenericContentModel) {
            GenericContentModel model = (GenericContentModel) data;
            progressBar.setVisibility(View.GONE);
            fillDataViews(model.contents);
        }


    }


    /**
     * Stops the presenter if one was created, then clears the bound views; the unbinder throws if
     * it has already been used.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loginPresenter != null)
            loginPresenter.onDestroy();
        unbinder.unbind();
    }

    /**
     * Builds the question texts and a new FaqsListAdapter over both the texts and the full content
     * list. An empty data list gives an empty list view.
     */
    public void fillDataViews(ArrayList<GenericContentModel.Content> data) {

       list = new ArrayList<>();
        for (int i=0; i<data.size(); i++)
            list.add(data.get(i).lltt);

        faqsListAdapter = new FaqsListAdapter(activity, this, R.layout.faqs_list_item, list, data);
        faqsListAdapter.setNotifyOnChange(true);
        faqsList.setAdapter(faqsListAdapter);
    }
}
