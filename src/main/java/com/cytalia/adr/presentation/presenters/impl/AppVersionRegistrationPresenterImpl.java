/*
 * Builds AppVersionRegistrationInteractorImpl from four Strings plus this presenter as its
 * MYCallback, then relays the answer to updateView and any error to showConnectionError; onDestroy
 * releases the subscription.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.AppVersionRegistrationInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

/**
 * Forwards the answer of AppVersionRegistrationInteractorImpl, a String, to the view callback.
 */
public class AppVersionRegistrationPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    /**
     * deviceUser, operatingSystem, appVersion and locale keep this order on the way to the
     * interactor; because all are Strings, swapping two still compiles.
     */
    public AppVersionRegistrationPresenterImpl(Retrofit retrofit, String deviceUser, String operatingSystem, String appVersion, String locale,
                                               final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        responseCallback = new AppVersionRegistrationInteractorImpl(retrofit, deviceUser, operatingSystem, appVersion, locale, AppVersionRegistrationPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        // The String reaches the view as Object, so the view has to cast it back.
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
        // Before any request starts, the subscription is empty and this call does nothing.
        responseCallback.unsubscribe();
    }


}
