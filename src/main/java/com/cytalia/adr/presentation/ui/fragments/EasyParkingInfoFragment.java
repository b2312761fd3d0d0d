/*
 * Fragment with no fields or arguments. It inflates a fixed information layout, runs the app
 * component's injection on itself, and hands the whole view tree to RsrcMngr.loadXMLViewResources
 * so the manager can fill in the layout's texts.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;

/**
 * Static information page about easy parking, added over the parking form (ParkingFragment).
 */
public class EasyParkingInfoFragment extends Fragment {

    public EasyParkingInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_easy_parking_info, container, false);
        ((ADRApp) getActivity().getApplication()).getApiComponent().inject(this);

        // The cast expects the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) view);
        return view;
    }
}
