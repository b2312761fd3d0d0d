/*
 * Requests taxi data for one airport, language and id when constructed and passes the outcome to
 * MYCallback. The constructor stores its arguments, builds the Controller.Taxi client and then
 * calls the inherited execute with a new TransportationStaticSubscriber. buildUseCaseObservable
 * raises the presenter's loading indicator and returns the request. Each TransportationStaticModel
 * goes to mCallback.success and a failure goes to mCallback.error, while either completion or
 * failure turns loading off.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.TransportationStaticModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class TransportationStaticInteractorImpl extends UseCase implements ResponseCallback {

    private ResponseCallback.MYCallback mCallback;

    MainPresenter.PresenterCallBack presenterCallBack;
    Controller.Taxi taxi;

    String language;
    String airport;
    String id;
    String userID;

    public TransportationStaticInteractorImpl(Retrofit retrofit, final String airport, final String language,
                                              final ResponseCallback.MYCallback myCallback, MainPresenter.PresenterCallBack presenterCallBack, String id) {
        this.mCallback = myCallback;
        this.presenterCallBack = presenterCallBack;
        this.language = language;
        this.airport = airport;
        taxi = retrofit.create(Controller.Taxi.class);
        // The request reads language, id and airport, and all three are assigned by this point,
        // before execute runs.
        this.id = id;
        this.execute(new TransportationStaticSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Turned on when the request is built and turned off again in onCompleted or onError.
        presenterCallBack.showLoading(true);
        // The argument order differs from the constructor's: the constructor takes airport,
        // language and, last, id, while this call passes language, id, airport.
        return taxi.getTaxi(language, id, airport);
    }

    @RxLogSubscriber
    private final class TransportationStaticSubscriber extends DefaultSubscriber<TransportationStaticModel> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            // Loading is hidden before the error is reported, so the indicator does not stay on
            // after a failed request.
            presenterCallBack.showLoading(false);
            mCallback.error(e);
        }

        @Override
        public void onNext(TransportationStaticModel taxiModel) {
            mCallback.success(taxiModel);
        }
    }
}
