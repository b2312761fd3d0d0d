/*
 * Connects a RecommendationItemImageInteractorImpl to the view callback. The constructor gives the
 * interactor the key and this presenter as its listener. success passes results to updateView,
 * error to showConnectionError, and onDestroy unsubscribes; the remaining lifecycle hooks are
 * empty.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.RecommendationItemImageInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

/**
 * Forwards the recommendation image of RecommendationItemImageInteractorImpl to the view callback.
 */
public class RecommendationItemImagePresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    public RecommendationItemImagePresenterImpl(Retrofit retrofit, String key,
                                                final PresenterCallBack presenterCallBack) {
        // Assigned before the interactor is created, so any result it reports from inside its
        // constructor already has a target.
        this.presenterCallBack = presenterCallBack;
        responseCallback = new RecommendationItemImageInteractorImpl(retrofit, key, RecommendationItemImagePresenterImpl.this,presenterCallBack);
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
        // The interactor is touched only here after construction; no other lifecycle hook stops or
        // restarts it.
        responseCallback.unsubscribe();
    }


}
