/*
 * Fetches splash page content for a language through the Retrofit SplashPage service, and hands
 * the SplashModel to the caller's MYCallback. The constructor stores the language and creates the
 * service proxy, then calls execute with a SplashSubscriber. Results go to success and failures to
 * error, and completion hides the presenter's loading indicator.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.SplashModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import rx.Observable;

public class SplashInteractorImpl extends UseCase implements ResponseCallback {
    Controller.SplashPage splashPage;
    MainPresenter.PresenterCallBack presenterCallBack;
    private MYCallback mCallback;
    String lang;

    public SplashInteractorImpl(Retrofit retrofit, String lang, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.lang = lang;
        this.splashPage = retrofit.create(Controller.SplashPage.class);
        execute(new SplashInteractorImpl.SplashSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // RxJava's timeout fails the stream with a TimeoutException if no item arrives within 3
        // seconds. A slow server therefore ends in onError and mCallback.error, rather than
        // leaving the subscriber waiting.
        return splashPage.getSplashPage(lang).timeout(3, TimeUnit.SECONDS);
    }

    @RxLogSubscriber
    private final class SplashSubscriber extends DefaultSubscriber<SplashModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(SplashModel model) {
            mCallback.success(model);
        }
    }
}
