/*
 * Fetches bus transport information for one of two airports, CIA or FCO, in a given language and
 * passes it to a callback. The constructor creates only the Retrofit proxy that matches the
 * airport code and then starts the use case. buildUseCaseObservable branches on the same code to
 * pick that proxy. The subscriber forwards the TransportationBusModel to mCallback.success and
 * errors to mCallback.error.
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

public class BusInteractorImpl extends UseCase implements ResponseCallback {

    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    String language,airport;
    /**
     * Only the proxy matching airport is created; the other field stays null.
     */
    Controller.BusCia busCia;
    Controller.BusFco busFco;

    public BusInteractorImpl(Retrofit retrofit, String language,String airport, ResponseCallback.MYCallback theCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        mCallback = theCallback;
        this.presenterCallBack = presenterCallBack;
        this.language = language;
        this.airport = airport;
        // airport must not be null, since equals is called on it, and the comparison is
        // case-sensitive, so "fco" matches neither branch.
        if (airport.equals("CIA"))
            busCia = retrofit.create(Controller.BusCia.class);
        else if (airport.equals("FCO"))
            busFco = retrofit.create(Controller.BusFco.class);

        this.execute(new BusSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Loading is switched on when the request is built and off in onCompleted or onError.
        presenterCallBack.showLoading(true);

        // Must use the same codes as the constructor, because each branch calls the proxy that
        // only that code creates.
        if (airport.equals("CIA"))
            return busCia.getBus(language);
        else if (airport.equals("FCO"))
            return busFco.getBus(language);
        else
            return null;
    }

    @RxLogSubscriber
    private final class BusSubscriber extends DefaultSubscriber<TransportationBusModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            presenterCallBack.showLoading(false);
            mCallback.error(e);

        }

        @Override
        public void onNext(TransportationBusModel bus) {
            mCallback.success(bus);
        }

    }

}
