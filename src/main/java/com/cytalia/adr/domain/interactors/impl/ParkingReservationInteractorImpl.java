/*
 * Creates, updates or deletes a parking reservation through the Controller.ParkingReservation
 * Retrofit service, depending on the reservation id and delete flag carried by a ParkingModel. The
 * constructor copies the model, normalises the Telepass fields, and then starts the request with
 * execute. buildUseCaseObservable picks the endpoint. The ParkingSubscriber checks the response's
 * error code: OK goes to mCallback.success, and KO becomes an error whose cause message depends on
 * whether a delete was attempted.
 */
package com.cytalia.adr.domain.interactors.impl;

import android.util.Log;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.ParkingResrvationModel;
import com.cytalia.adr.domain.models.sendmodels.ParkingModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class ParkingReservationInteractorImpl extends UseCase implements ResponseCallback {

    Controller.ParkingReservation parkingReservation;
    String telepassPremium, promoid, promocode, licenceplate;
    /**
     * Only isTelepass is initialised here, to false. isDelete stays null until the constructor
     * copies it from the model.
     */
    Boolean isDelete, isTelepass = false;
    Long reservationId;
    String telepassCode;
    String reserveTime, startTime, endtime, paymode, firstname, surname, email, phone, airportCode, vehicle, deviceuser, lang;
    Boolean sendmail, sendsms, commercial;
    Long amountcalculated, amountpaid, facilityList;
    private MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    public ParkingReservationInteractorImpl(Retrofit retrofit, ParkingModel parkingModel, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.reserveTime = parkingModel.reserveTime;
        this.startTime = parkingModel.startTime;
        this.endtime = parkingModel.endtime;
        this.paymode = parkingModel.paymode;
        this.firstname = parkingModel.firstname;
        this.surname = parkingModel.surname;
        this.email = parkingModel.email;
        this.phone = parkingModel.phone;
        this.airportCode = parkingModel.airportCode;
        this.vehicle = parkingModel.vehicle;
        this.deviceuser = parkingModel.deviceuser;
        this.lang = parkingModel.lang;
        this.sendsms = parkingModel.sendsms;
        this.sendmail = parkingModel.sendmail;
        this.commercial = parkingModel.commercial;
        this.amountcalculated = parkingModel.amountcalculated;
        this.amountpaid = parkingModel.amountpaid;
        this.facilityList = parkingModel.facilityList;
        this.promocode = parkingModel.promocode;
        this.promoid = parkingModel.promoid;
        this.licenceplate = parkingModel.licenceplate;

        // The Telepass code and premium are kept only as a pair. When the code is null or empty,
        // both are set to null, so a premium value without a code is dropped.
        if(parkingModel.telepassCode!=null&& !parkingModel.telepassCode.isEmpty()) {
            isTelepass = true;
            this.telepassCode = parkingModel.telepassCode;
            this.telepassPremium = parkingModel.telepassPremium;
        }else {
            this.telepassCode = null;
            this.telepassPremium = null;
        }

        // With no id in the model, reservationId stays null, and buildUseCaseObservable then
        // creates a new reservation.
        if (parkingModel.reservationid != null) {
            this.reservationId = parkingModel.reservationid;

        }
        // This must be non-null whenever reservationid is nonzero, because buildUseCaseObservable
        // unboxes it to choose between delete and update.
        this.isDelete = parkingModel.isDelete;
        parkingReservation = retrofit.create(Controller.ParkingReservation.class);
        execute(new ParkingSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // An existing reservation is deleted or updated; otherwise a new one is created
        if (reservationId != null) {
            // An id of 0 is treated like a missing id and falls through to creation. For example,
            // reservationid 0 with isDelete true still calls parkingReservation.
            if (reservationId != 0) {
                // Deleting needs only deviceuser and the id. Updating resends every booking field
                // together with the id.
                if (isDelete)
                    return parkingReservation.deleteParkingReservation(deviceuser, reservationId);
                else
                    return parkingReservation.updateParkingReservation(reserveTime, startTime, endtime, facilityList, amountpaid, amountcalculated, paymode, firstname, surname, email, phone, commercial, sendmail, sendsms, airportCode, vehicle, deviceuser, lang,telepassCode,telepassPremium,reservationId, promocode, promoid, licenceplate);
            }
        }
        // Creation sends the same fields as an update except reservationId.
        return parkingReservation.parkingReservation(reserveTime, startTime, endtime, facilityList, amountpaid, amountcalculated, paymode, firstname, surname, email, phone, commercial, sendmail, sendsms, airportCode, vehicle, deviceuser, lang,telepassCode,telepassPremium, promocode, promoid, licenceplate);
    }

    @RxLogSubscriber
    private final class ParkingSubscriber extends DefaultSubscriber<ParkingResrvationModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);

        }

        @Override
        public void onError(Throwable e) {

            mCallback.error(e);

        }

        @Override
        public void onNext(ParkingResrvationModel response) {
            Log.e("PARKING RESERVATION", "Parking: " + response.error.errorcode + "    " + response.error.errorcode);
            // error.errorcode is read directly, so every response must carry it. Codes are
            // compared ignoring case, and a code other than OK or KO reaches neither callback.
            if (response.error.errorcode.equalsIgnoreCase("OK"))
                mCallback.success(response);
            else if (response.error.errorcode.equalsIgnoreCase("KO")) {
                // The outer Throwable has no message of its own, so the reason must be read from
                // its cause.
                Throwable throwable = new Throwable();
                // This repeats the test in buildUseCaseObservable to pick the delete message or
                // the save message. Boolean.TRUE.equals treats a null isDelete as false.
                final boolean deleting = reservationId != null && reservationId != 0 && Boolean.TRUE.equals(isDelete);
                final Throwable cause = new IllegalStateException(deleting ? "impossibile cancellare il parcheggio" : "impossibile salvare il parcheggio");
                throwable.initCause(cause);
                mCallback.error(throwable);
            }
        }


    }
}
