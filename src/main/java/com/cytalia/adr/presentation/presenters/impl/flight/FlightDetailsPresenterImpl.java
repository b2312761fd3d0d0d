/*
 * Connects a flight-details screen to its interactor. The constructor builds a
 * FlightDetailsInteractorImpl from the Retrofit client, user id, flight code and date, and gives
 * it this presenter as the result callback along with the view callback. Results return through
 * success, which passes the object unchanged to updateView. Failures return through error, which
 * passes the throwable to showConnectionError.
 */
package com.cytalia.adr.presentation.presenters.impl.flight;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.flight.FlightDetailsInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class FlightDetailsPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    MainPresenter.PresenterCallBack presenterCallBack;
    ResponseCallback responseCallback;

    public FlightDetailsPresenterImpl(Retrofit retrofitClient, String userId, String airlineFlightCode, String date, MainPresenter.PresenterCallBack callBack) {
        presenterCallBack = callBack;
        // The interactor gets both this presenter and the view callback, so it holds a reference
        // to each.
        responseCallback = new FlightDetailsInteractorImpl(retrofitClient, userId, airlineFlightCode, date, this, callBack);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // This is the only lifecycle hook that does anything; the other hooks are empty. The
        // screen's destroy event has to reach this method for unsubscribe to be called on the
        // interactor.
        responseCallback.unsubscribe();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void success(Object object) {
        presenterCallBack.updateView(object);
    }

    @Override
    public void error(Throwable throwable) {
        presenterCallBack.showConnectionError(throwable);
    }
}
