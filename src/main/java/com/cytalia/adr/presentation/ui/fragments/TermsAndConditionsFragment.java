/*
 * Shows the terms and conditions as a list of expandable rows, with a loading spinner, an error
 * panel with a retry button and an accept button that closes the screen. onCreate stores the host
 * activity and records a screen view with the app's tracker. onCreateView then binds the views,
 * injects retrofit and prefs, and builds a GenericContentPresenterImpl for the "tac" content with
 * this fragment as its callback. Results come back through updateView, which fills the list
 * adapter, or through showError, which hands the error and panels to ErrorHandler. Row clicks
 * animate the clicked row's toolbar section and the previously selected row's open section,
 * tracked in selectedPosition.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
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
import com.cytalia.adr.presentation.ui.adapters.TermsAndConditionListAdapter;
import com.cytalia.adr.presentation.utils.ErrorHandler;
import com.cytalia.adr.presentation.utils.ExpandAnimation;
import com.cytalia.adr.presentation.utils.LanguageUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

public class TermsAndConditionsFragment extends Fragment implements LoginPresenter.PresenterCallBack, ActionBar,View.OnClickListener {

    @Inject
    Retrofit retrofit;
    @Inject
    SharedPreferences prefs;
    @BindArray(R.array.terms_and_conditions_strings)
    protected String[] terms_and_conditions_strings;
    @BindView(R.id.terms_and_Conditions)
    LinearLayout termsAndCondition;
    @BindView(R.id.flight_details_server_error)
    LinearLayout lvServerError;
    @BindView(R.id.layout_accept_btn)
    RelativeLayout layoutAcceptBtn;
    @BindView(R.id.accept_btn)
    TextView acceptBtn;
    @BindView(R.id.terms_and_Conditions_list)
    ListView terms_and_Conditions_list;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.flight_details_retry_btn)
    Button btnRetry;
    @BindView(R.id.main_progress_bar)
    ProgressBar mainProgressBar;
    private Unbinder unbinder;
    TermsAndConditionListAdapter termsAndConditionListAdapter;
    /**
     * List position of the row last clicked; -1 means no row has been clicked since the fragment
     * was created.
     */
    private int selectedPosition = -1;
    /**
     * Holds this fragment so the retry listener, where this is the listener, can pass the fragment
     * as the presenter callback.
     */
    TermsAndConditionsFragment fragment;
    ArrayList<String> list;
    LoginPresenter loginPresenter;
    AppCompatActivity activity;

    public TermsAndConditionsFragment() {
    }

    public static TermsAndConditionsFragment newInstance() {
        return new TermsAndConditionsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The activity is cached here because onCreateView, the listeners and actionBar all use
        // it, so onCreate must run first.
        activity = (AppCompatActivity) getActivity();
        fragment = this;

        TrackHelper.track()
                .screen("/screen/"+RsrcMngr.getStr("info_privacy"))
                .title("screen/"+RsrcMngr.getStr("info_privacy"))
                .with(((ADRApp)(activity.getApplication())).getTracker());


    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_terms_and_conditions, container, false);
        // Views are bound before injection, and injection must precede the presenter below because
        // the presenter takes the injected retrofit.
        unbinder = ButterKnife.bind(this, rootView);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);
        actionBar();
        // The main spinner stays visible until updateView or showError hides it.
        mainProgressBar.setVisibility(View.VISIBLE);
        loginPresenter = new GenericContentPresenterImpl(retrofit,
                new LanguageUtils(activity).getTempLanguage(), "tac", null, this);

        terms_and_Conditions_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int i, long l) {
                handleTnCsItemClick(adapterView, view, i);
            }
        });
        layoutAcceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepting simply pops this fragment off the back stack; nothing is written to
                // prefs here.
                activity.getSupportFragmentManager().popBackStack();
            }
        });
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainProgressBar.setVisibility(View.VISIBLE);
                // Retry builds a fresh presenter with the same arguments instead of reusing the
                // old one, shows the spinner again and swaps the error panel for the content
                // panel.
                loginPresenter = new GenericContentPresenterImpl(retrofit,
                        new LanguageUtils(activity).getTempLanguage(), "tac", null, fragment);
                lvServerError.setVisibility(View.GONE);
                termsAndCondition.setVisibility(View.VISIBLE);

            }
        });
        // Runs the resource manager over the whole inflated view tree before it is returned.
        RsrcMngr.getInstance((AppCompatActivity)getActivity()).loadXMLViewResources((ViewGroup)rootView);
        return rootView;
    }

    /**
     * Example: with selectedPosition 7 and first visible position 5, the old row is child 2 of the
     * list. If that row has scrolled out of view, getChildAt returns null and only the clicked row
     * is animated. Clicking the same row again skips the first block and just restarts its
     * animation.
     */
    public void handleTnCsItemClick(AdapterView<?> adapterView, final View view, final int i){
        if (selectedPosition != -1 && selectedPosition != i) {
            final View oldView = adapterView.getChildAt(selectedPosition - adapterView.getFirstVisiblePosition());
            if (oldView != null) {
                View oldExpandedContent = oldView.findViewById(R.id.toolbar);

                // The old row's section is animated only while it is visible, so an already closed
                // row is left alone.
                if (oldExpandedContent.getVisibility() == View.VISIBLE) {
                    ExpandAnimation oldAnimation = new ExpandAnimation(oldExpandedContent, 500);
                    oldExpandedContent.startAnimation(oldAnimation);
                }
            }
        }


        final View expandContent = view.findViewById(R.id.toolbar);
        ExpandAnimation expandAni = new ExpandAnimation(expandContent, 500);
        // Clearing first stops any animation still running on this section before the new one
        // starts.
        expandContent.clearAnimation();
        expandContent.startAnimation(expandAni);
        selectedPosition = i;
        // setSelection scrolls the list so the clicked row is brought into view.
        terms_and_Conditions_list.setSelection(i);

    }

    @Override
    public void showLoading(boolean loading) {

    }

    /**
     * Hides the spinner and passes both panels to ErrorHandler.
     */
    @Override
    public void showError(Throwable t) {
        mainProgressBar.setVisibility(View.GONE);
        ErrorHandler.handleNoDataAvailableError(t,activity,getClass().getName(),false,false,lvServerError,termsAndCondition);
    }

    @Override
    public void updateView(Object data) {
        // Any data that is not a GenericContentModel is ignored and the spinner stays visible.
        if (data instanceof GenericContentModel) {
            GenericContentModel xmlModel = (GenericContentModel) data;
            mainProgressBar.setVisibility(View.GONE);
            fillDataViews(xmlModel.contents);

        }

    }

    /**
     * The presenter is released before the view bindings; unbind throws if the bindings were
     * already cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginPresenter != null)
            loginPresenter.onDestroy();
        unbinder.unbind();

    }

    /**
     * Each row title is the content's lltt joined with an empty string, so a null lltt becomes the
     * text "null". The adapter gets both the titles and the full contents list.
     */
    public void fillDataViews(ArrayList<GenericContentModel.Content> contents) {
        list = new ArrayList<>();
        for (int i = 0; i < contents.size(); i++) {

            list.add(contents.get(i).lltt + "");

        }

        termsAndConditionListAdapter = new TermsAndConditionListAdapter(this, R.layout.terms_and_conditions_list_item, list, contents);
        termsAndConditionListAdapter.setNotifyOnChange(true);
        terms_and_Conditions_list.setAdapter(termsAndConditionListAdapter);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The drawer item is hidden while this screen shows, and menu.findItem must return it for
        // this call to succeed.
        MenuItem menuItemDrawer = menu.findItem(R.id.action_menu_drawer);
        menuItemDrawer.setVisible(false);
    }

    @Override
    public void actionBar() {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).toolbarIcon.setVisibility(View.GONE);
            ((MainActivity) activity).flightTxtCode.setVisibility(View.GONE);
            ((MainActivity) activity).flightTxtCodeShared.setVisibility(View.GONE);
            ((MainActivity) activity).fragmentTitleTxt.setVisibility(View.VISIBLE);
            ((MainActivity) activity).fragmentTitleTxt.setText(RsrcMngr.getStr("info_privacy"));
            ((MainActivity) activity).toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryBlueDark));
        }
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onResume() {
        // Reapplied on each resume so the toolbar is restored after another screen changed it.
        actionBar();
        super.onResume();
    }
}
