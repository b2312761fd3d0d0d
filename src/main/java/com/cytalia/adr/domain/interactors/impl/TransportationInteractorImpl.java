/*
 * Fetches transportation data over Retrofit as soon as the object is constructed and forwards the
 * result to the supplied MYCallback. The constructor builds the Controller.Transportation client,
 * then hands a new TransportationsSubscriber to the inherited execute. buildUseCaseObservable
 * supplies the request, which takes no arguments. Each emitted TransportationBusModel goes to
 * mCallback.success, a failure goes to mCallback.error, and completion switches the presenter's
 * loading indicator off.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.TransportationBusModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class TransportationInteractorImpl extends UseCase implements ResponseCallback {

    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    Controller.Transportation transportations;
    String trans;

    public TransportationInteractorImpl(Retrofit retrofit, final String trans,
                                        final ResponseCallback.MYCallback myCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = myCallback;
        this.presenterCallBack = presenterCallBack;
        this.trans = trans;
        // Retrofit generates the client from the interface. It is assigned before execute so that
        // buildUseCaseObservable has a client to call.
        transportations = retrofit.create(Controller.Transportation.class);
        this.execute(new TransportationsSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return transportations.getTransportations();
    }

    /**
     * Relays the stream: models and errors go to mCallback, and completion goes only to the
     * presenter.
     */
    @RxLogSubscriber
    private final class TransportationsSubscriber extends DefaultSubscriber<TransportationBusModel> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(TransportationBusModel TransportationBusModel) {
            mCallback.success(TransportationBusModel);
        }
    }
}
