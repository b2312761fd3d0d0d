/*
 * The interactor is created in the constructor with this presenter as its MYCallback and the view
 * callback alongside; results pass straight to updateView, errors go to showConnectionError, and
 * onDestroy unsubscribes.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.AlertNewsInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

/**
 * Forwards the alert news list of AlertNewsInteractorImpl to the view callback.
 */
public class AlertNewsPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    /**
     * deviceId, lang and geoLoc are forwarded in this order; because all three are Strings, the
     * compiler does not catch a mix-up.
     */
    public AlertNewsPresenterImpl(Retrofit retrofit, String deviceId, String lang, String geoLoc,
                                  final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        responseCallback = new AlertNewsInteractorImpl(retrofit, deviceId, lang, geoLoc, AlertNewsPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        presenterCallBack.updateView(obj);
    }

    @Override
    public void error(Throwable throwable) {
        // Every failure, whatever its type, is shown as a connection error.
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
