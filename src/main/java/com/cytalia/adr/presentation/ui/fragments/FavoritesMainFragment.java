/*
 * Shows a tabbed pager screen inside MainActivity, titled from the myArea_bookmarks_text_title
 * resource string. onCreate records a tracked screen view. onCreateView binds the views and the
 * title array, then builds a TrackedFlightsAdapter with one page per title, sets it on the pager
 * and links the tabs to it. actionBar restyles MainActivity's shared toolbar and status bar.
 * onResume applies actionBar again and closes the navigation drawer.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.TrackedFlightsAdapter;

import org.piwik.sdk.TrackHelper;

public class FavoritesMainFragment extends Fragment implements ActionBar {

    MainActivity activity;
    View viewRoot;
    TrackedFlightsAdapter adapter;
    /**
     * Tab titles; the number of pages equals the length of this array.
     */
    @BindArray(R.array.favoritess_tabs)
    String[] Titles;
    private Unbinder unbinder;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    TabLayout tabs;

    public FavoritesMainFragment() {
        // Required empty public constructor
    }

    public static FavoritesMainFragment newInstance() {
        return new FavoritesMainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The fragment must be attached to a MainActivity, because actionBar and onResume use its
        // toolbar views and drawer directly.
        activity = (MainActivity) getActivity();

        TrackHelper.track()
                .screen("/screen/" + RsrcMngr.getStr("myArea_bookmarks_text_title"))
                .title("screen/" + RsrcMngr.getStr("myArea_bookmarks_text_title"))
                .with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewRoot = inflater.inflate(R.layout.fragment_favorites_main, container, false);
        // Binding must run before setUpTabs, which reads Titles, pager and tabs.
        unbinder = ButterKnife.bind(this, viewRoot);
        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);

        setUpTabs();

        RsrcMngr.getInstance((AppCompatActivity) getActivity())
                .loadXMLViewResources((ViewGroup) viewRoot);
        return viewRoot;
    }

    void setUpTabs() {
        // The child fragment manager keeps the pages inside this fragment. The page count is
        // Titles.length, so three titles give three tabs.
        adapter = new TrackedFlightsAdapter(getChildFragmentManager(),
                Titles, Titles.length, 601, "", null);

        actionBar();

        pager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter already set on the pager, so the
        // adapter must be set first.
        tabs.setupWithViewPager(pager);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the drawer menu item while this screen is shown.
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    /**
     * The action bar uses blue_grey_1000 and the status bar uses blue_grey_900. The status bar
     * colour is applied only from Lollipop on.
     */
    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("myArea_bookmarks_text_title"));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);

        activity.getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(ContextCompat.getColor(activity, R.color.blue_grey_1000)));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.blue_grey_900));
        }
    }

    @Override
    public void onResume() {
        actionBar();
        super.onResume();

        // Closes the drawer at the start edge, so this screen is shown with the drawer shut.
        if (activity != null)
            activity.drawer.closeDrawer(GravityCompat.START);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
    }
}
