/*
 * Creates AppVersionCheckInteractorImpl with appVersion, os and this presenter as its callback;
 * success forwards the result unchanged, error goes to showConnectionError, onDestroy
 * unsubscribes, and the other lifecycle hooks are empty.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.AppVersionCheckInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

/**
 * Forwards the app-version check of AppVersionCheckInteractorImpl to the view callback. The result
 * is the raw JSON text as a String.
 */
public class AppVersionCheckPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    public AppVersionCheckPresenterImpl(Retrofit retrofit, String appVersion, String os,
                                        final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        responseCallback = new AppVersionCheckInteractorImpl(retrofit, appVersion, os, AppVersionCheckPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        // No parsing happens here, so the view receives the String and must decode the JSON
        // itself.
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
        // Unsubscribing stops a late answer from being delivered to a view that has already been
        // torn down.
        responseCallback.unsubscribe();
    }


}
