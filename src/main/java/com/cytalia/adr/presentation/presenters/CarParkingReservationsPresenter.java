/*
 * The constructor builds the interactor and hands it this presenter as its MYCallback along with
 * the view callback; success and error relay the outcome to the view, and onDestroy is the only
 * lifecycle step with a body.
 */
package com.cytalia.adr.presentation.presenters;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.CarParkingReservationsInteractor;

import retrofit2.Retrofit;

/**
 * Forwards the parking reservations of CarParkingReservationsInteractor to the view callback.
 * isSingle asks for the one reservation reservationId; otherwise reservationId may be null and
 * the device user's list is loaded.
 */
public class CarParkingReservationsPresenter implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    /**
     * reservationId is a boxed Long so it can be null; all arguments reach the interactor in this
     * order.
     */
    public CarParkingReservationsPresenter(Retrofit retrofit, boolean isSingle, Long reservationId, String deviceUser,
                                           final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        responseCallback = new CarParkingReservationsInteractor(retrofit, isSingle, reservationId, deviceUser, CarParkingReservationsPresenter.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        // The view gets the result as is and must cast it itself.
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
        // Stops the interactor's request so no result reaches a destroyed view; if no request ever
        // started, the subscription is still empty and this does nothing.
        responseCallback.unsubscribe();
    }


}
