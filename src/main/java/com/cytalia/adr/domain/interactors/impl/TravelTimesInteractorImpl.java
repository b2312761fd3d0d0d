/*
 * Loads travel times for a language when constructed and reports the result through MYCallback.
 * The constructor stores the language, builds the Controller.TravelTimes client and calls the
 * inherited execute with a new TravelTimesSubscriper, which relays the outcome.
 * buildUseCaseObservable shows the presenter's loading indicator and returns the request for that
 * language. A TravelTimesModel reaches mCallback.success, a failure reaches mCallback.error after
 * loading is hidden, and completion also hides loading.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.TravelTimesModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class TravelTimesInteractorImpl extends UseCase implements ResponseCallback {

    private ResponseCallback.MYCallback mCallback;

    MainPresenter.PresenterCallBack presenterCallBack;
    Controller.TravelTimes travelTimes;

    String language;
    String userID;

    public TravelTimesInteractorImpl(Retrofit retrofit, final String language,
                                     final ResponseCallback.MYCallback myCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = myCallback;
        this.presenterCallBack = presenterCallBack;
        this.language = language;
        // The client is created after language is stored and before execute, so both values that
        // buildUseCaseObservable reads are in place.
        travelTimes = retrofit.create(Controller.TravelTimes.class);
        this.execute(new TravelTimesSubscriper());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Paired with showLoading(false) in onCompleted and onError.
        presenterCallBack.showLoading(true);
        return travelTimes.getTravelTimes(language);
    }

    @RxLogSubscriber
    private final class TravelTimesSubscriper extends DefaultSubscriber<TravelTimesModel> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            // Errors go only to mCallback; the presenter only has loading switched off.
            presenterCallBack.showLoading(false);
            mCallback.error(e);
        }

        /**
         * Each emitted model is forwarded unchanged to mCallback.success.
         */
        @Override
        public void onNext(TravelTimesModel travelTimesModel) {
            mCallback.success(travelTimesModel);
        }
    }
}
