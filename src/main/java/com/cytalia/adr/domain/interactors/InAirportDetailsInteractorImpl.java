/*
 * Fetches the details of one in-airport service for a given airport, id and language through a
 * Retrofit service and hands the result to a callback. The constructor stores its arguments,
 * builds the service proxy and passes a subscriber to the inherited execute.
 * buildUseCaseObservable turns loading on and returns the request. The inner subscriber sends the
 * item to mCallback.success, sends errors to mCallback.error and turns loading off on completion.
 */
package com.cytalia.adr.domain.interactors;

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

public class InAirportDetailsInteractorImpl extends UseCase implements ResponseCallback {

    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    String language,airport,id;
    SharedPreferences pref;
    Controller.InAirportDetail inairportServices;

    public InAirportDetailsInteractorImpl(Retrofit retrofit, String airport, String id, String language, ResponseCallback.MYCallback theCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        mCallback = theCallback;
        this.presenterCallBack = presenterCallBack;
        this.language = language;
        this.airport = airport;
        this.id = id;
        // Retrofit generates the implementation of the service interface from its annotations.
        inairportServices = retrofit.create(Controller.InAirportDetail.class);
        // Runs last so every field the observable is built from is already set.
        this.execute(new InAirportDetailsSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        presenterCallBack.showLoading(true);

        return inairportServices.getInAirportServicesDetail(airport,id,language);
    }

    @RxLogSubscriber
    private final class InAirportDetailsSubscriber extends DefaultSubscriber<InAirportModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);

        }

        @Override
        public void onNext(InAirportModel inAirportModel) {
            mCallback.success(inAirportModel);
        }

    }

}
