/*
 * Builds a NewsInteractorImpl from a language and an api string and relays its results to the
 * view. The presenter registers itself as the interactor's listener in the constructor. It
 * forwards success objects to updateView and failures to showConnectionError. Every lifecycle hook
 * is empty except onDestroy, which unsubscribes the interactor.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.NewsInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class NewsPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    public NewsPresenterImpl(Retrofit retrofit, String lang, String api,
                             final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        responseCallback = new NewsInteractorImpl(retrofit, lang, api, NewsPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        // obj stays an untyped Object here; it reaches the view with no cast or check.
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
