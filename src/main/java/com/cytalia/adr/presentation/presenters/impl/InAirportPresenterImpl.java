/*
 * Wires a screen to an InAirportInteractorImpl built from the Retrofit instance, a phase and a
 * language. The presenter passes itself to the interactor as its MYCallback, so results come back
 * through success and error, and both are forwarded unchanged to the view callback. onDestroy is
 * the one lifecycle hook with work: it calls unsubscribe on that interactor.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.InAirportInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class InAirportPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    public InAirportPresenterImpl(Retrofit retrofit, String phase, String lang,
                                  final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        // The view callback is handed to the interactor as well as being kept in the field here,
        // so the interactor holds its own reference to the view.
        responseCallback = new InAirportInteractorImpl(retrofit, phase, lang, InAirportPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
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
        responseCallback.unsubscribe();
    }


}
