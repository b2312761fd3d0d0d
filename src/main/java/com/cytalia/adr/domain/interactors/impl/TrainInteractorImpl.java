/*
 * Fetches train transport information for a language through the Retrofit Train service, and
 * passes the TransportationTrainModel to the caller's MYCallback. The constructor stores the
 * language and creates the service proxy, then calls execute with a TrainSubscriber.
 * buildUseCaseObservable switches the presenter's loading indicator on. The subscriber forwards
 * results to success and errors to error.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.TransportationTrainModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class TrainInteractorImpl extends UseCase implements ResponseCallback {
    Controller.Train train;
    MainPresenter.PresenterCallBack presenterCallBack;
    private MYCallback mCallback;
    String language;

    public TrainInteractorImpl(Retrofit retrofit, String language, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.language = language;
        // The proxy is created before execute so that the Observable returned by
        // buildUseCaseObservable has a service to call.
        train = retrofit.create(Controller.Train.class);
        execute(new TrainSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        presenterCallBack.showLoading(true);
        return train.getTrains(language);
    }

    @RxLogSubscriber
    private final class TrainSubscriber extends DefaultSubscriber<TransportationTrainModel> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(TransportationTrainModel model) {
            // Each model is passed to success as it arrives.
            mCallback.success(model);
        }
    }
}
