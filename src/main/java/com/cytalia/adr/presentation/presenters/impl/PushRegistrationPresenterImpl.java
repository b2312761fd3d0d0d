/*
 * Connects a PushRegistrationInteractorImpl to the view callback. The constructor passes
 * deviceUser, operatingSystem, locale and token to the interactor, with this presenter as its
 * listener. success passes the answer to updateView, error goes to showConnectionError, and
 * onDestroy unsubscribes the interactor.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.PushRegistrationInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

/**
 * Forwards the push registration answer of PushRegistrationInteractorImpl, a String, to the view
 * callback.
 */
public class PushRegistrationPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    public PushRegistrationPresenterImpl(Retrofit retrofit, String deviceUser, String operatingSystem, String locale, String token,
                                         final PresenterCallBack presenterCallBack) {
        // Set first, so a result delivered while the interactor is still being constructed has a
        // callback to reach.
        this.presenterCallBack = presenterCallBack;
        responseCallback = new PushRegistrationInteractorImpl(retrofit, deviceUser, operatingSystem, locale, token, PushRegistrationPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        // obj goes to the view as it is, with no cast or null check here.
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
