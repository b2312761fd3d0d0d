/*
 * Requests the list of available parking for an airport, vehicle type and time window from the
 * Controller.Parking Retrofit service, passing optional Telepass, ACI and promo codes along. The
 * constructor stores the arguments, creates the service and starts the request with execute as its
 * last step. The ParkingSubscriber hands the ParkingListModel or the error to mCallback and
 * switches loading off on completion.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.ParkingListModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class ParkingInteractorImpl extends UseCase implements ResponseCallback {
    Controller.Parking parking;
    String promocode, acicode;
    String telepassPremiumCode, telepassCode;
    private MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    String airportCode, vehicleType, startTime, endTime;

    public ParkingInteractorImpl(Retrofit retrofit, String airportCode, String vehicleType, String startTime, String endTime, String telepassCode, String telepassPremiumCode,
                                 MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack, String acicode,String promocode) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.airportCode = airportCode;
        this.vehicleType = vehicleType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.telepassCode = telepassCode;
        this.telepassPremiumCode = telepassPremiumCode;
        // acicode and promocode are assigned after the service is created but still before
        // execute, so every value the request reads is set first.
        parking = retrofit.create(Controller.Parking.class);
        this.acicode = acicode;
        this.promocode = promocode;
        execute(new ParkingSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The argument order must match getAvailableParkingList. It differs from the constructor's
        // order, where acicode and promocode come last, so adding a code means updating both
        // lists.
        return parking.getAvailableParkingList(airportCode, vehicleType, startTime, endTime, telepassCode, telepassPremiumCode, acicode,promocode);
    }

    /**
     * onNext and onError go straight to mCallback, and only onCompleted calls presenterCallBack.
     */
    @RxLogSubscriber
    private final class ParkingSubscriber extends DefaultSubscriber<ParkingListModel> {

        @Override public void onCompleted() {
          presenterCallBack.showLoading(false);
        }

        @Override public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override public void onNext(ParkingListModel response) {
            mCallback.success(response);
        }


    }
}
