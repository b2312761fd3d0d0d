/*
 * Registers the device user, operating system, app version and locale with a registration endpoint
 * and hands the String reply to a callback. The constructor stores the four values, creates the
 * Retrofit proxy and starts the use case with an AppVersionRegistrationSubscriber. The reply
 * reaches mCallback.success, a failure reaches mCallback.error, and completion hides the loading
 * indicator through presenterCallBack.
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

public class AppVersionRegistrationInteractorImpl extends UseCase implements ResponseCallback {

    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    /**
     * Request parameters, which buildUseCaseObservable sends in this declared order.
     */
    String deviceUser,operatingSystem,appVersion,locale;
    Controller.AppVersionRegistration appVersionRegistration;

    public AppVersionRegistrationInteractorImpl(Retrofit retrofit, String deviceUser, String operatingSystem, String appVersion, String locale, ResponseCallback.MYCallback theCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        mCallback = theCallback;
        this.presenterCallBack = presenterCallBack;
        this.deviceUser = deviceUser;
        this.operatingSystem = operatingSystem;
        this.appVersion = appVersion;
        this.locale = locale;
        appVersionRegistration = retrofit.create(Controller.AppVersionRegistration.class);
        // Called last so the four parameters and the proxy exist when the observable is built.
        this.execute(new AppVersionRegistrationSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {

        return appVersionRegistration.appVersionRegistration(deviceUser,operatingSystem,appVersion,locale);
    }

    @RxLogSubscriber
    private final class AppVersionRegistrationSubscriber extends DefaultSubscriber<String> {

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
            // The raw response String is forwarded unchanged.
            mCallback.success(s);
        }

    }

}
