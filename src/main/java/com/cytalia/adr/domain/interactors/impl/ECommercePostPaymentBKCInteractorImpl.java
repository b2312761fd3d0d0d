/*
 * Posts a BKC payment request for a device user and returns the resulting PaymentModel to
 * MYCallback. The constructor stores bkc, deviceUser and language, creates the
 * ECommercePaymentService with Retrofit and immediately calls execute with its subscriber.
 * buildUseCaseObservable turns the loading indicator on, wraps bkc and language in a
 * PostPaymentBKCRequestModel body and sends deviceUser as a separate argument. The subscriber
 * turns loading off on completion, forwards the payment result to success and passes any failure
 * to error.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.PaymentModel;
import com.cytalia.adr.domain.models.sendmodels.PostPaymentBKCRequestModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class ECommercePostPaymentBKCInteractorImpl extends UseCase implements ResponseCallback {
    private MYCallback mCallback;
    Controller.ECommercePaymentService postPaymentBKC;
    MainPresenter.PresenterCallBack presenterCallBack;

    String bkc;
    String deviceUser;
    String language;

    public ECommercePostPaymentBKCInteractorImpl(Retrofit mRetrofit, String bkc, String deviceUser, String language, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;

        this.bkc = bkc;
        this.deviceUser = deviceUser;
        this.language = language;
        postPaymentBKC = mRetrofit.create(Controller.ECommercePaymentService.class);
        super.execute(new PostPaymentBKCSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Loading is switched on while the observable is built and is paired with
        // showLoading(false) in onCompleted. When the stream errors, onCompleted does not run.
        presenterCallBack.showLoading(true);
        // The body is built from the stored fields each time this method runs, so it carries the
        // bkc and language given to the constructor.
        PostPaymentBKCRequestModel postPaymentBKCRequestModel = new PostPaymentBKCRequestModel(bkc, language);
        return postPaymentBKC.postPaymentBKC(this.deviceUser, postPaymentBKCRequestModel);
    }

    @RxLogSubscriber
    private final class PostPaymentBKCSubscriber extends DefaultSubscriber<PaymentModel> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable t) {
            mCallback.error(t);
        }

        @Override
        public void onNext(PaymentModel response) {
            mCallback.success(response);
        }
    }
}
