/*
 * Connects one GenericContentInteractorImpl to a view callback. The constructor builds the
 * interactor with this presenter as its result listener. success and error pass results to
 * updateView and showError, and onDestroy unsubscribes the interactor. The other lifecycle hooks
 * are empty.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.GenericContentInteractorImpl;
import com.cytalia.adr.presentation.presenters.LoginPresenter;

import retrofit2.Retrofit;

/**
 * This presenter implements LoginPresenter, so its callback is LoginPresenter.PresenterCallBack and
 * errors go to showError. key names the content ("tac", "faq", "connSetting"); airport may be null.
 */
public class GenericContentPresenterImpl implements LoginPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    LoginPresenter.PresenterCallBack presenterCallBack;


    public GenericContentPresenterImpl(Retrofit retrofit, String language, String key, String airport,
                                       final LoginPresenter.PresenterCallBack presenterCallBack) {
        // Set before the interactor is built, so a result reported through success or error while
        // the interactor is still being constructed already finds the callback.
        this.presenterCallBack = presenterCallBack;
        responseCallback = new GenericContentInteractorImpl(retrofit, language, key, airport, GenericContentPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        presenterCallBack.updateView(obj);
    }

    @Override
    public void error(Throwable throwable) {
        presenterCallBack.showError(throwable);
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
        // Apart from building it, this is the only call the class makes on the interactor.
        responseCallback.unsubscribe();
    }


}
