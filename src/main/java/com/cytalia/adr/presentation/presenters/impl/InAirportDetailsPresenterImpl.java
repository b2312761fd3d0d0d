/*
 * Builds an InAirportDetailsInteractorImpl from the Retrofit instance, a device id, an api string
 * and a language, and gives it this presenter as its MYCallback along with the view callback.
 * Whatever the interactor later reports through success or error goes straight on to the view. Of
 * the lifecycle hooks, only onDestroy does any work: it calls unsubscribe on the interactor kept
 * since construction.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.InAirportDetailsInteractorImpl;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class InAirportDetailsPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    /**
     * The constructor assigns this once and nothing reassigns it, so onDestroy can call it without
     * a null check.
     */
    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    public InAirportDetailsPresenterImpl(Retrofit retrofit, String deviceID, String api, String lang,
                                         final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        responseCallback = new InAirportDetailsInteractorImpl(retrofit, deviceID, api, lang, InAirportDetailsPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        presenterCallBack.updateView(obj);
    }

    @Override
    public void error(Throwable throwable) {
        // The throwable reaches the view unchanged, with no wrapping or filtering here.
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
