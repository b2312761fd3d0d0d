/*
 * The constructor builds ECommercePostPaymentBKCInteractorImpl with bkc, deviceUser, language and
 * this presenter as its MYCallback; success converts the result before handing it to the view,
 * error goes to showConnectionError unchanged, and onDestroy unsubscribes.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.google.gson.Gson;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.ECommercePostPaymentBKCInteractorImpl;
import com.cytalia.adr.domain.models.PostPaymentModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

/**
 * Forwards the e-commerce post-payment answer of ECommercePostPaymentBKCInteractorImpl to the view
 * callback as a PostPaymentModel, the type the view reads as the post-payment answer.
 */
public class ECommercePostPaymentBKCPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    public ECommercePostPaymentBKCPresenterImpl(Retrofit retrofit, String bkc, String deviceUser, String language,
                                                final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        responseCallback = new ECommercePostPaymentBKCInteractorImpl(retrofit, bkc, deviceUser, language, ECommercePostPaymentBKCPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        // The result is written to JSON and read back as a PostPaymentModel, so any object with
        // matching field names is copied into that type: matching fields are filled, others are
        // dropped, and absent ones keep their defaults. A null result becomes the text null and
        // comes back as null.
        presenterCallBack.updateView(new Gson().fromJson(new Gson().toJson(obj), PostPaymentModel.class));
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
        // Unsubscribes the interactor; if no request has started yet, the subscription is empty
        // and this does nothing.
        responseCallback.unsubscribe();
    }


}
