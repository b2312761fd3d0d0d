/*
 * Sends a parking purchase to the Controller.ParkingPurchase Retrofit service by flattening a
 * ParkingModel and a BillingModel into the many separate arguments of parkingPurchase. The
 * constructor copies the booking fields, the invoice fields and the user id into this object,
 * creates the service, and then starts the request with execute. buildUseCaseObservable only
 * forwards the stored values. The ParkingSubscriber reports the ParkingPurchaseModel or the error
 * to mCallback and switches loading off on completion.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.ParkingPurchaseModel;
import com.cytalia.adr.domain.models.sendmodels.BillingModel;
import com.cytalia.adr.domain.models.sendmodels.ParkingModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class ParkingPurchaseInteractorImpl extends UseCase implements ResponseCallback {

    Controller.ParkingPurchase parkingPurchase;
    String telepassPremium, licenceplate,lang,userId;
    Boolean isDelete, isTelepass = false;
    Long reservationId;
    String telepassCode;
    String reserveTime, startTime, endtime, paymode, firstname, surname, email, phone, airportCode, vehicle, deviceuser;
    Boolean sendmail, sendsms, commercial;
    Long amountcalculated, amountpaid, facilityList;
    private MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    /**
     * Sent exactly as passed in. It does not depend on whether billing carries invoice data.
     */
    boolean requestInvoice;

    public ParkingPurchaseInteractorImpl(Retrofit retrofit,boolean requestInvoice, ParkingModel parkingModel,BillingModel billing, String userId,MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.requestInvoice=requestInvoice;
        this.presenterCallBack = presenterCallBack;
        this.reserveTime = parkingModel.reserveTime;
        this.startTime = parkingModel.startTime;
        this.endtime = parkingModel.endtime;
        this.paymode = parkingModel.paymode;
        this.firstname = parkingModel.firstname;
        this.surname = parkingModel.surname;
        this.email = parkingModel.email;
        // phone is copied only when it is non-empty. An empty string in the model therefore leaves
        // the field at its default null, and null is what gets sent.
        if(parkingModel.phone!=null&&parkingModel.phone.length()>0)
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
        this.licenceplate=parkingModel.licenceplate;
        // Without billing.invc, all fourteen invoice fields become empty strings rather than null,
        // so each invoice argument is still a string.
        if(billing.invc != null) {
            this.bd = billing.invc.bd;
            this.cmpn = billing.invc.cmpn;
            this.addr = billing.invc.addr;
            this.cap = billing.invc.cap;
            this.cty = billing.invc.cty;
            this.prv = billing.invc.prv;
            this.cf = billing.invc.cf;
            this.pty = billing.invc.pty;
            this.em = billing.invc.em;
            this.fn = billing.invc.fn;
            this.ln = billing.invc.ln;
            this.loc = billing.invc.loc;
            this.vat = billing.invc.vat;
            this.ph = billing.invc.ph;
        }else{
            this.bd = "";
            this.cmpn = "";
            this.addr = "";
            this.cap = "";
            this.cty = "";
            this.prv = "";
            this.cf = "";
            this.pty = "";
            this.em = "";
            this.fn = "";
            this.ln = "";
            this.loc = "";
            this.vat = "";
            this.ph = "";
        }
        this.userId = userId;

        // The service is created after every field is assigned and just before execute, which
        // starts the request.
        parkingPurchase = retrofit.create(Controller.ParkingPurchase.class);
        execute(new ParkingSubscriber());
    }

    /**
     * Filled in the constructor, either from billing.invc or with empty strings. They are declared
     * below it but are assigned before execute runs.
     */
    String bd, cmpn, addr, cap, cty, prv, loc, vat, cf, pty, em, ln, fn, ph;

    @Override
    protected Observable buildUseCaseObservable() {


        // The order follows the parkingPurchase signature, not the field declarations. userId sits
        // between prv and cf, and requestInvoice sits between loc and vat. Swapping neighbouring
        // strings still compiles but sends values under the wrong parameter.
        return parkingPurchase.parkingPurchase(reserveTime, startTime, endtime, facilityList, amountpaid, amountcalculated, paymode, firstname, surname, email,phone, commercial, sendmail, sendsms, airportCode, vehicle, deviceuser, lang, licenceplate, bd, cmpn, addr, cap, cty, prv, userId, cf, pty, em, ln, fn, loc, requestInvoice, vat,ph);
    }

    /**
     * Marked for Frodo's Rx logging. onNext and onError go to mCallback, and onCompleted switches
     * loading off through presenterCallBack.
     */
    @RxLogSubscriber
    private final class ParkingSubscriber extends DefaultSubscriber<ParkingPurchaseModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);

        }

        @Override
        public void onError(Throwable e) {

            mCallback.error(e);

        }

        @Override
        public void onNext(ParkingPurchaseModel response) {

            mCallback.success(response);

        }


    }
}
