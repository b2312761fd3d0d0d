/*
 * Builds a POIDetailsInteractorImpl from an id, a poiType, a device id and a language, names this
 * presenter as its listener, and relays what the interactor reports to the view. success hands the
 * object to updateView and error hands the throwable to showConnectionError. onDestroy calls
 * unsubscribe on the interactor; the other lifecycle hooks do nothing.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.POIDetailsInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class POIDetailsPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    public POIDetailsPresenterImpl(Retrofit retrofit, String id, int poiType, String deviceID,
                                   String lang,final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        // The Retrofit instance is passed on as is; this presenter makes no calls on it.
        responseCallback = new POIDetailsInteractorImpl(retrofit, id, poiType, deviceID, lang, POIDetailsPresenterImpl.this,presenterCallBack);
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
