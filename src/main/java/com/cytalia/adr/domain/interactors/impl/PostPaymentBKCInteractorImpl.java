/*
 * Posts a payment notification for a bkc value and a device user through the Retrofit
 * PostPaymentService, and hands the reply to the caller's MYCallback. The constructor stores its
 * inputs, builds the service proxy from the given Retrofit, then passes a PostPaymentBKCSubscriber
 * to execute. buildUseCaseObservable switches the presenter's loading indicator on and returns the
 * service call. The subscriber forwards each PostPaymentModel to success and any Throwable to
 * error, and turns loading off when the stream completes.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.PostPaymentModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class PostPaymentBKCInteractorImpl extends UseCase implements ResponseCallback {
    Controller.PostPaymentService postPaymentBKC;
    MainPresenter.PresenterCallBack presenterCallBack;
    private MYCallback mCallback;
    String bkc, deviceUser;

    public PostPaymentBKCInteractorImpl(Retrofit retrofit, String bkc, String deviceUser, MYCallback mCallback,
                                        MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.bkc = bkc;
        this.deviceUser = deviceUser;
        // The proxy is assigned before execute below, because the request Observable is built from
        // it and from the stored arguments.
        this.postPaymentBKC = retrofit.create(Controller.PostPaymentService.class);
        execute(new PostPaymentBKCInteractorImpl.PostPaymentBKCSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The matching showLoading(false) is in the subscriber's onCompleted.
        presenterCallBack.showLoading(true);
        return postPaymentBKC.afterPaymentBKC(bkc, deviceUser);
    }

    @RxLogSubscriber
    private final class PostPaymentBKCSubscriber extends DefaultSubscriber<PostPaymentModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(PostPaymentModel model) {
            mCallback.success(model);
        }
    }
}
