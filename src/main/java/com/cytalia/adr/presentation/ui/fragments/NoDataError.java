/*
 * Shows the empty data layout and implements the toolbar and presenter callbacks as empty methods.
 * Any result, error or loading state sent to it is ignored.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.presentation.presenters.MainPresenter;

/**
 * Fragment to show empty data view.
 */
public class NoDataError extends Fragment implements ActionBar, MainPresenter.PresenterCallBack {



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Asks the framework to keep this instance across configuration changes. The call repeats
        // each time a view is created.
        setRetainInstance(true);
        return inflater.inflate(R.layout.fragment_no_data_error, container, false);
    }

    @Override
    public void actionBar()
    {

    }

    @Override
    public void showConnectionError(Throwable e) {

    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void updateView(Object o) {

    }


}
