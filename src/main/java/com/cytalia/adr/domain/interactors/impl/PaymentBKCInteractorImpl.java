/*
 * Posts a BKC payment request for a user and invoice to the Controller.PaymentService Retrofit
 * service and sends the device id alongside. The constructor stores the values and starts the
 * request with execute. buildUseCaseObservable switches the loading indicator on and wraps userId
 * and invc into a PaymentBKCRequestModel. The PaymentBKCSubscriber passes the PaymentModel or the
 * error to mCallback and switches loading off on completion.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.PaymentModel;
import com.cytalia.adr.domain.models.sendmodels.BillingModel;
import com.cytalia.adr.domain.models.sendmodels.PaymentBKCRequestModel;
import com.cytalia.adr.domain.models.sendmodels.invc;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class PaymentBKCInteractorImpl extends UseCase implements ResponseCallback {

    String userId;
    invc invc;

    String deviceID;
    Controller.PaymentService postPaymentBKC;
    private MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    public PaymentBKCInteractorImpl(Retrofit retrofit, String userId, invc invoice, String deviceID, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.userId = userId;
        this.invc = invoice;
        this.deviceID = deviceID;
        postPaymentBKC = retrofit.create(Controller.PaymentService.class);
        execute(new PaymentBKCSubscriber());
    }

    BillingModel billingModel = new BillingModel();

    @Override
    protected Observable buildUseCaseObservable() {
        // Loading is switched on when the request is built. In this class only onCompleted
        // switches it off again.
        presenterCallBack.showLoading(true);
        // A new request model is built from the stored userId and invc each time this method runs.
        // The device id travels as a separate argument.
        PaymentBKCRequestModel paymentBKCRequestModel = new PaymentBKCRequestModel(userId, invc);
        return postPaymentBKC.postPaymentBKC(deviceID, paymentBKCRequestModel);
    }

    /**
     * Marked for Frodo's Rx logging. onNext and onError report to mCallback, and onCompleted ends
     * the loading state started in buildUseCaseObservable.
     */
    @RxLogSubscriber
    private final class PaymentBKCSubscriber extends DefaultSubscriber<PaymentModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);

        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);

        }

        @Override
        public void onNext(PaymentModel s) {
            mCallback.success(s);
        }


    }
}
