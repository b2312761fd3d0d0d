/*
 * Shows the user's parking as a two-page ViewPager with tabs, hosted in MainActivity. newInstance
 * stores the starting page in the arguments; onCreate reads it and logs a screen view to the
 * analytics tracker. onCreateView binds the views, injects dependencies, restyles the host toolbar
 * and builds the pager. The toolbar styling runs again on each onResume, so it is restored
 * whenever the fragment returns to the front, and onDestroyView releases the view bindings.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.fragments.UserParkingPurchasesFragment;
import com.cytalia.adr.presentation.ui.fragments.UserParkingReservationsFragment;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

/**
 * "My parking": two tabs, 0 the parking reservations of the device user and 1 the parking
 * purchases of the logged-in user. The tab to open first comes from newInstance.
 */
public class CarParkingFragment extends Fragment implements ActionBar {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Filled by getApiComponent().inject in onCreateView, so these stay null before that call.
     */
    @Inject
    Retrofit retrofit;
    @Inject
    Picasso picasso;
    @Inject
    SharedPreferences sharedPreferences;

    MainActivity activity;
    private Unbinder unbinder;
    /**
     * The page selected when the pager is built; it stays 0 when the fragment has no arguments.
     */
    private int tab = 0;

    public CarParkingFragment() {
    }

    /**
     * @param tab the tab shown first: 0 reservations, 1 purchases
     */
    public static CarParkingFragment newInstance(int tab) {
        CarParkingFragment fragment = new CarParkingFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle, which the framework restores when it recreates the
        // fragment, so the chosen tab survives recreation.
        args.putInt("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The host must be MainActivity, whose toolbar actionBar() sets.
        activity = (MainActivity) getActivity();

        if (getArguments() != null) {
            // The value is not range-checked here; setCurrentItem clamps it, so newInstance(5)
            // opens the purchases page and -1 opens reservations.
            tab = getArguments().getInt("tab", 0);
        }

        // The screen path and title are both built from the localized my-parking label: a label L
        // gives screen "/screen/L" and title "screen/L".
        TrackHelper.track()
                .screen("/screen/" + RsrcMngr.getStr("btn_text_my_parking"))
                .title("screen/" + RsrcMngr.getStr("btn_text_my_parking"))
                .with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_parking, container, false);
        // Binding comes before setUpTabs, which reads tabs and pager; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);

        actionBar();
        setUpTabs();

        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        return view;
    }

    void setUpTabs() {
        // The pages live in the child fragment manager, so they go away with this fragment.
        pager.setAdapter(new CarParkingPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager creates one tab per page and labels it from getPageTitle, so it must
        // follow setAdapter.
        tabs.setupWithViewPager(pager);
        pager.setCurrentItem(tab);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Assumes the menu inflated by the activity contains action_menu_drawer.
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    @Override
    public void actionBar() {
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("btn_text_my_parking"));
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
        // Restyles the toolbar before super.onResume; then the side drawer is closed, so the
        // screen opens with the menu shut.
        actionBar();
        super.onResume();
        if (activity != null)
            activity.drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, tabs and pager are null and must not be read.
        unbinder.unbind();
    }

    /**
     * Tab 0 reservations, tab 1 purchases.
     */
    private static class CarParkingPagerAdapter extends FragmentStatePagerAdapter {

        CarParkingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Any position other than 0 gives the purchases page; getCount limits positions to 0 and
         * 1.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new UserParkingReservationsFragment();
            }
            return UserParkingPurchasesFragment.newInstance();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return RsrcMngr.getStr("side_menu_parking_reservations");
            }
            return RsrcMngr.getStr("parkingPaymentTitle");
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
