/*
 * Connects a TrainInteractorImpl to the view callback. Only language goes to the interactor, with
 * this presenter as its listener. success passes results to updateView, error goes to
 * showConnectionError, and onDestroy unsubscribes; the other lifecycle hooks are empty.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.TrainInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

/**
 * Forwards the train timetable of TrainInteractorImpl to the view callback.
 */
public class TrainPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    public TrainPresenterImpl(Retrofit retrofit, String language,
                              final PresenterCallBack presenterCallBack) {
        // Assigned before the interactor is built, so a result reported while it is being
        // constructed already finds the callback.
        this.presenterCallBack = presenterCallBack;
        responseCallback = new TrainInteractorImpl(retrofit, language, TrainPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        // obj is handed on unchanged, with no cast or null check.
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
