/*
 * Builds a PathPromoInteractorImpl from an int id, a device id and a language, passing this
 * presenter in as its listener, and relays results to the view. success forwards the object to
 * updateView, and error forwards the throwable to showConnectionError. onDestroy calls unsubscribe
 * on the interactor; no other lifecycle hook does anything.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.PathPromoInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class PathPromoPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    /**
     * id is an int here, while the other presenters in this package that take an id receive it as
     * a String.
     */
    public PathPromoPresenterImpl(Retrofit retrofit, int id, String device_id, String lang,
                                  final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        responseCallback = new PathPromoInteractorImpl(retrofit, id, device_id, lang,
                PathPromoPresenterImpl.this,presenterCallBack);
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
