/*
 * Builds a PaymentBKCInteractorImpl from a product id, an invc object and a language, names this
 * presenter as the listener, and forwards what the interactor reports to the view. success and
 * error each make a single call on the view callback. onDestroy unsubscribes the interactor.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.PaymentBKCInteractorImpl;
import com.cytalia.adr.domain.models.sendmodels.invc;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class PaymentBKCPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    public PaymentBKCPresenterImpl(Retrofit retrofit, String product_id,
                                   invc invc, String lang,
                                   final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        // The invc object is passed on without being copied or checked here, so a null value
        // reaches the interactor unchanged.
        responseCallback = new PaymentBKCInteractorImpl(retrofit, product_id, invc, lang,
                PaymentBKCPresenterImpl.this,presenterCallBack);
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
