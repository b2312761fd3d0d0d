/*
 * Builds a PromotionsInteractorImpl from a phase, a language, a termRequest flag and a device id,
 * registers this presenter as its listener, then relays each success or error to the view
 * callback. Among the lifecycle hooks only onDestroy acts, calling unsubscribe on the interactor.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.PromotionsInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class PromotionsPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    public PromotionsPresenterImpl(Retrofit retrofit, String phase, String lang, boolean termRequest,
                                   String device_id, final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        responseCallback = new PromotionsInteractorImpl(retrofit, phase, lang, termRequest, device_id,
                PromotionsPresenterImpl.this,presenterCallBack);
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
        // The constructor always assigns responseCallback, so this call does not hit a null field
        // on a presenter that was fully built.
        responseCallback.unsubscribe();
    }


}
