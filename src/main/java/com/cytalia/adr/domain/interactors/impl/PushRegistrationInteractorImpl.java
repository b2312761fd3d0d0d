/*
 * Registers a device for push notifications by sending the device user, operating system, locale
 * and token through the Retrofit PushRegistration service, then reports the server's String reply
 * to the caller's MYCallback. The constructor stores the inputs, wraps the token as a plain-text
 * request body and creates the service proxy, and only then calls execute with a
 * PushRegistrationSubscriber. The subscriber passes each String to success and any Throwable to
 * error, and hides the presenter's loading indicator on completion.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;

public class PushRegistrationInteractorImpl extends UseCase implements ResponseCallback {

    Controller.PushRegistration pushRegistration;
    MainPresenter.PresenterCallBack presenterCallBack;
    private MYCallback mCallback;
    String deviceUser, locale;
    String operatingSystem;
    RequestBody token;

    public PushRegistrationInteractorImpl(Retrofit retrofit, String deviceUser, String operatingSystem, String locale, String token, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.deviceUser = deviceUser;
        this.operatingSystem = operatingSystem;
        // The token is held as an OkHttp RequestBody with media type text/plain. Retrofit sends a
        // RequestBody as it is, without running it through a converter, so the raw token string
        // becomes that part of the request.
        this.token = RequestBody.create(MediaType.parse("text/plain"), token);
        this.locale = locale;
        this.pushRegistration = retrofit.create(Controller.PushRegistration.class);
        execute(new PushRegistrationInteractorImpl.PushRegistrationSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return pushRegistration.pushRegistration(deviceUser, operatingSystem, locale, token);
    }

    @RxLogSubscriber
    private final class PushRegistrationSubscriber extends DefaultSubscriber<String> {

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
