/*
 * Builds a ParkingPurchaseInteractorImpl from a termRequest flag, a ParkingModel, a BillingModel
 * and a language, with this presenter as its listener, and relays the outcome to the view. success
 * passes the interactor's object to updateView, and error passes the throwable to
 * showConnectionError. onDestroy unsubscribes the interactor, and the other hooks are empty.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.ParkingPurchaseInteractorImpl;
import com.cytalia.adr.domain.models.sendmodels.BillingModel;
import com.cytalia.adr.domain.models.sendmodels.ParkingModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class ParkingPurchasePresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    public ParkingPurchasePresenterImpl(Retrofit retrofit, boolean termRequest,
                                        ParkingModel parking, BillingModel billing, String lang,
                                        final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        // The ParkingModel and BillingModel are handed on without being copied or checked here, so
        // a null model reaches the interactor as null.
        responseCallback = new ParkingPurchaseInteractorImpl(retrofit, termRequest, parking,
                billing, lang, ParkingPurchasePresenterImpl.this,presenterCallBack);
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
