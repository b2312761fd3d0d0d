/*
 * Connects a FlightSearchInteractorImpl to the view callback. The constructor passes every search
 * field to the interactor, with this presenter as its listener. success passes the result to
 * updateView, error goes to showConnectionError, and onDestroy unsubscribes the interactor; the
 * other lifecycle hooks are empty.
 */
package com.cytalia.adr.presentation.presenters.impl.flight;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.flight.FlightSearchInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

/**
 * Forwards the flight list of FlightSearchInteractorImpl to the view callback. All arguments go to
 * the interactor in the same order; it picks the search from which of them are null.
 */
public class FlightSearchPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    public FlightSearchPresenterImpl(Retrofit retrofit, String scheduledDate, String apt, String ad,
                                     String airportRoutLocalityLike, String airportRoutIata, String carrier,
                                     String number, String scheduleTime, String language,
                                     final PresenterCallBack presenterCallBack) {
        // Assigned before the interactor is created, so a result it reports while being
        // constructed already reaches the view.
        this.presenterCallBack = presenterCallBack;
        // The nine query Strings keep the constructor's order, and swapping two of them still
        // compiles. A change to either signature must therefore be mirrored by hand, or a field
        // silently lands in the wrong slot and changes which search is made.
        responseCallback = new FlightSearchInteractorImpl(retrofit, scheduledDate, apt, ad, airportRoutLocalityLike, airportRoutIata, carrier, number, scheduleTime, language, FlightSearchPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        presenterCallBack.updateView(obj);
    }

    @Override
    public void error(Throwable throwable) {
        presenterCallBack.showConnectionError(throwable);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        responseCallback.unsubscribe();
    }


}
