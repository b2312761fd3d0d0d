/*
 * Sends the app version and operating system to a version-check endpoint and passes the String
 * reply to a callback. The constructor stores both values, creates the Retrofit proxy and starts
 * the use case with its subscriber. onNext forwards the reply to mCallback.success, onError
 * forwards the throwable to mCallback.error, and onCompleted hides the loading indicator.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class AppVersionCheckInteractorImpl extends UseCase implements ResponseCallback {

    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    String appVersion,os;
    Controller.AppVersionCheck appVersionCheck;

    public AppVersionCheckInteractorImpl(Retrofit retrofit, String appVersion, String os, ResponseCallback.MYCallback theCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        mCallback = theCallback;
        this.presenterCallBack = presenterCallBack;
        this.appVersion = appVersion;
        this.os = os;
        appVersionCheck = retrofit.create(Controller.AppVersionCheck.class);
        // Fields are assigned before this call because buildUseCaseObservable reads them.
        this.execute(new AppVersionCheckSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {

        // Arguments go in as version first, then operating system, matching the constructor's
        // order.
        return appVersionCheck.appVersionCheck(appVersion,os);
    }

    @RxLogSubscriber
    private final class AppVersionCheckSubscriber extends DefaultSubscriber<String> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);

        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);

        }

        @Override
        public void onNext(String s) {
            mCallback.success(s);
        }

    }

}
