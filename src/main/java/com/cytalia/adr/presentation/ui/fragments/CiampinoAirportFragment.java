/*
 * Displays the fragment_ciampino_airport layout under a title taken from the "map" string and
 * styles the host MainActivity's bar for it. onCreate enables the options menu and records a
 * screen view with the app's tracker. onCreateView inflates the layout, applies the bar settings
 * and lets RsrcMngr fill resources into the view tree, and onResume applies the bar settings
 * again. actionBar relies on the activity field, which is set in onCreate.
 */
package com.cytalia.adr.presentation.ui.fragments;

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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;

import org.piwik.sdk.TrackHelper;
import org.piwik.sdk.Tracker;

public class CiampinoAirportFragment extends Fragment implements ActionBar
{
    MainActivity activity;
    View view;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Needed so that onCreateOptionsMenu is called and can hide the drawer item.
            setHasOptionsMenu(true);
            activity = (MainActivity) getActivity();

            Tracker mTracker = ((ADRApp) activity.getApplication()).getTracker();
            // The screen path is "/screen/" followed by the "map" string, and the title is the
            // same text without the leading slash.
            TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("map")).title("screen/" + RsrcMngr.getStr("map")).with(mTracker);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


            view = inflater.inflate(R.layout.fragment_ciampino_airport, container, false);
            actionBar();

            RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
            return view;
        }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem filterMenu = menu.findItem(R.id.action_menu_drawer);

        // The item must already be in the menu; findItem returns null otherwise and this call
        // would fail.
        filterMenu.setVisible(false);

    }
    @Override
    public void actionBar()
    {

        // building the action bar
        android.support.v7.app.ActionBar actionBar = activity.getSupportActionBar();
        ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimary));
        actionBar.setBackgroundDrawable(drawable);

        // Status bar colouring needs API 21 or later, so older versions only get the coloured bar
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        }


        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Hides the host's icon and flight code views and shows the shared title view with the
        // "map" text, because these views belong to the activity and other screens set them too.
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.fragmentTitleTxt.setText(RsrcMngr.getStr("map"));
        activity.flightTxtCodeShared.setVisibility(View.GONE);


    }

    @Override
    public void onResume() {
        // Reapplied on every resume so the activity's shared bar is restored if another fragment
        // restyled it in the meantime.
        actionBar();
        super.onResume();
    }

}
