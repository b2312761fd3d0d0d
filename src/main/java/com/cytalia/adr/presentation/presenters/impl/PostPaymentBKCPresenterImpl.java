/*
 * Builds a PostPaymentBKCInteractorImpl from a product id and a language, registers this presenter
 * as its listener, and relays the interactor's success object or error to the view callback. The
 * lifecycle hooks are empty except onDestroy, which calls unsubscribe on the interactor.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.PostPaymentBKCInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class PostPaymentBKCPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    public PostPaymentBKCPresenterImpl(Retrofit retrofit, String product_id, String lang,
                                       final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        // Takes the same kind of product_id as PaymentBKCPresenterImpl, but no invc object.
        responseCallback = new PostPaymentBKCInteractorImpl(retrofit, product_id, lang,
                PostPaymentBKCPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        presenterCallBack.updateView(obj);
    }

    @Override
    public void error(Throwable throwable) {
        // Errors reach the view unchanged, unlike PathPresenterImpl, which replaces them with its
        // own Throwable.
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
