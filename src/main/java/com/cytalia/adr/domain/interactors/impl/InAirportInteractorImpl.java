/*
 * Retrieves in-airport services for an airport and language, and reports the InAirportModel to
 * MYCallback. The constructor saves both strings, creates the InAirport Retrofit service and
 * immediately calls execute with InAirportSubscriber. buildUseCaseObservable shows the loading
 * indicator before returning the request. The subscriber hides it on completion, forwards the
 * model to success and passes any failure to error. The constructor takes airport before language,
 * which is the same order the service call uses.
 */
package com.cytalia.adr.domain.interactors.impl;

import android.content.SharedPreferences;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.InAirportModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class InAirportInteractorImpl extends UseCase implements ResponseCallback {
    private MYCallback mCallback;
    Controller.InAirport inairportServices;
    MainPresenter.PresenterCallBack presenterCallBack;
    SharedPreferences pref;
    String language;
    String airport;
    public InAirportInteractorImpl(Retrofit mRetrofit, String airport,String language, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;

       this.language=language;
        this.airport=airport;
        inairportServices = mRetrofit.create(Controller.InAirport.class);
        super.execute(new InAirportSubscriber  ());
    }
    @Override
    protected Observable buildUseCaseObservable() {
        // Loading is turned on here and off in onCompleted. An error ends the stream without
        // onCompleted, so this pairing holds only for successful calls.
        presenterCallBack.showLoading(true);
        return inairportServices.getInAirportServices(airport,language);
    }

    @RxLogSubscriber
    private final class InAirportSubscriber extends DefaultSubscriber<InAirportModel> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable t) {
            mCallback.error(t);
        }

        @Override
        public void onNext(InAirportModel response) {
            mCallback.success(response);
        }
    }
}
