/*
 * Constructs BusInteractorImpl with this presenter as its MYCallback, then forwards the result to
 * updateView and any throwable to showConnectionError; only onDestroy does work, unsubscribing the
 * interactor.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.BusInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

/**
 * Forwards the bus timetable of BusInteractorImpl to the view callback. Language comes before
 * airport here, as in the interactor.
 */
public class BusPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    /**
     * Both arguments are Strings, so passing them in the wrong order compiles without complaint.
     */
    public BusPresenterImpl(Retrofit retrofit, String language, String airport,
                            final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        responseCallback = new BusInteractorImpl(retrofit, language, airport, BusPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        // The timetable object is handed over uncast, and the view decides its type.
        presenterCallBack.updateView(obj);
    }

    @Override
    public void error(Throwable throwable) {
        presenterCallBack.showConnectionError(throwable);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // If no request has started yet, unsubscribing the empty subscription does nothing.
        responseCallback.unsubscribe();
    }


}
