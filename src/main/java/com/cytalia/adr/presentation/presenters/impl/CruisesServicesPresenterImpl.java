/*
 * Builds CruisesServicesInteractorImpl with language, serviceId and this presenter as its
 * callback, then relays success to updateView and error to showConnectionError; every lifecycle
 * method except onDestroy is empty.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.CruisesServicesInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

/**
 * Forwards the cruise services content of CruisesServicesInteractorImpl to the view callback.
 */
public class CruisesServicesPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    /**
     * language comes before serviceId; both are Strings, so the compiler does not check their
     * order.
     */
    public CruisesServicesPresenterImpl(Retrofit retrofit, String language, String serviceId,
                                        final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        responseCallback = new CruisesServicesInteractorImpl(retrofit, language, serviceId, CruisesServicesPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        presenterCallBack.updateView(obj);
    }

    @Override
    public void error(Throwable throwable) {
        // The throwable is passed on unchanged, so the view sees the original cause.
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
        // Stops the request so its result is not delivered after the view is gone.
        responseCallback.unsubscribe();
    }


}
