/*
 * Builds a PromotionDetailsInteractorImpl from a promo id, a language, a phase and an api string,
 * with this presenter as listener. It forwards results to the view: objects go to updateView and
 * throwables to showConnectionError. onDestroy unsubscribes the interactor, and the other
 * lifecycle hooks do nothing.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.PromotionDetailsInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class PromotionDetailsPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    /**
     * Four String parameters follow one another, and the interactor receives them in the same
     * order, so a swapped argument would compile without complaint.
     */
    public PromotionDetailsPresenterImpl(Retrofit retrofit, String promo_id, String lang, String phase,
                                         String api, final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        responseCallback = new PromotionDetailsInteractorImpl(retrofit, promo_id, lang, phase, api,
                PromotionDetailsPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        // If the view callback passed to the constructor was null, this call throws
        // NullPointerException, since nothing checks it earlier.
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
