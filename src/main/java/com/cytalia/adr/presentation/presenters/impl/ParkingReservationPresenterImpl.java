/*
 * Builds a ParkingReservationInteractorImpl from the Retrofit instance and a ParkingModel, names
 * this presenter as the interactor's listener, and forwards what the interactor reports to the
 * view. Success objects reach updateView and throwables reach showConnectionError without change.
 * Among the lifecycle hooks only onDestroy does work: it calls unsubscribe on the interactor
 * created in the constructor.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.ParkingReservationInteractorImpl;
import com.cytalia.adr.domain.models.sendmodels.ParkingModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class ParkingReservationPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    public ParkingReservationPresenterImpl(Retrofit retrofit, ParkingModel parking,
                                           final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        // Unlike ParkingPurchasePresenterImpl, this interactor gets no language, billing data or
        // termRequest flag, only the parking model.
        responseCallback = new ParkingReservationInteractorImpl(retrofit, parking,
                ParkingReservationPresenterImpl.this,presenterCallBack);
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
