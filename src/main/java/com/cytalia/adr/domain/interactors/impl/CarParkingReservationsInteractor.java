/*
 * Retrieves car parking reservations for a device user, either one reservation by id or all of the
 * user's reservations, and hands the result to a callback. The isSingle flag chosen at
 * construction decides which subscriber is passed to execute and also which endpoint
 * buildUseCaseObservable calls, so the two match on the response type. A single lookup yields a
 * ParkingDetailsModel and the full list a CarParkingReservationModel. Both subscribers forward the
 * item to mCallback.success and errors to mCallback.error, and both hide loading on completion.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.CarParkingReservationModel;
import com.cytalia.adr.domain.models.ParkingDetailsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class CarParkingReservationsInteractor extends UseCase implements ResponseCallback {

    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    String deviceUser;
    Controller.CarParkingReservations carParkingReservations;
    boolean isSingle;
    /**
     * Read only when isSingle is true; the full-list request ignores it.
     */
    Long reservationId;

    public CarParkingReservationsInteractor(Retrofit retrofit,boolean isSingle,Long reservationId, String deviceUser, ResponseCallback.MYCallback theCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        mCallback = theCallback;
        this.presenterCallBack = presenterCallBack;
        this.deviceUser = deviceUser;
        carParkingReservations = retrofit.create(Controller.CarParkingReservations.class);
        // isSingle and reservationId are set before the branch below and before execute, because
        // buildUseCaseObservable reads them.
        this.isSingle = isSingle;
        this.reservationId = reservationId;
        if (isSingle)
            this.execute(new CarParkingSingleReservationsSubscriber());
        else
            this.execute(new CarParkingReservationsSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {

        if (isSingle)
            return carParkingReservations.getSingleParkingReservations(reservationId,deviceUser);
        else
            return carParkingReservations.getDeviceUserCarParkingReservations(deviceUser);
    }

    @RxLogSubscriber
    private final class CarParkingReservationsSubscriber extends DefaultSubscriber<CarParkingReservationModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);

        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);

        }

        @Override
        public void onNext(CarParkingReservationModel carParkingReservationModel) {
            mCallback.success(carParkingReservationModel);

        }

    }
    @RxLogSubscriber
    private final class CarParkingSingleReservationsSubscriber extends DefaultSubscriber<ParkingDetailsModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);

        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);

        }

        @Override
        public void onNext(ParkingDetailsModel parkingDetailsModel) {
            mCallback.success(parkingDetailsModel);

        }

    }

}
