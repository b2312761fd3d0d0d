/*
 * Connects a HomeMenuInteractorImpl to the view callback. The constructor hands deviceId, lang and
 * geoLoc to the interactor, with this presenter as its listener. success passes results to
 * updateView, error goes to showConnectionError, and onDestroy unsubscribes; the remaining
 * lifecycle hooks are empty.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.HomeMenuInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

/**
 * Forwards the home menu items of HomeMenuInteractorImpl to the view callback.
 */
public class HomeMenuPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    public HomeMenuPresenterImpl(Retrofit retrofit, String deviceId, String lang, String geoLoc,
                                 final PresenterCallBack presenterCallBack) {
        // Assigned before the interactor exists, so any result it reports during its own
        // construction reaches the view callback.
        this.presenterCallBack = presenterCallBack;
        responseCallback = new HomeMenuInteractorImpl(retrofit, deviceId, lang, geoLoc, HomeMenuPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        presenterCallBack.updateView(obj);
    }

    @Override
    public void error(Throwable throwable) {
        // Failures go to showConnectionError, unlike GenericContentPresenterImpl, which uses
        // showError.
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
