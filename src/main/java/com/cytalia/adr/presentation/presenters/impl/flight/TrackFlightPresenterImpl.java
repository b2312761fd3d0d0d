/*
 * Connects a flight-tracking action to TrackFlightInteractorImpl. The constructor chooses between
 * two interactor constructors depending on whether a date was supplied. Results return through
 * success, which passes them unchanged to updateView. Failures return through error, which reports
 * them and then hides the loading indicator.
 */
package com.cytalia.adr.presentation.presenters.impl.flight;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.flight.TrackFlightInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class TrackFlightPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    MainPresenter.PresenterCallBack presenterCallBack;
    ResponseCallback responseCallback;

    public TrackFlightPresenterImpl(Retrofit retrofitClient, String userId, String airlineFlightNumber, boolean isDateString, String date, MainPresenter.PresenterCallBack callBack) {
        presenterCallBack = callBack;
        // The date must not be null, because isEmpty on null throws NullPointerException. An empty
        // string such as "" selects the constructor that takes no date argument. A non-empty date
        // is passed ahead of the flight number.
        if (!date.isEmpty()){
            responseCallback = new TrackFlightInteractorImpl(retrofitClient, userId, date, airlineFlightNumber, isDateString, this, callBack);
        } else {
            responseCallback = new TrackFlightInteractorImpl(retrofitClient, userId, airlineFlightNumber, isDateString, this, callBack);
        }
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
        // Calls unsubscribe on the interactor; this is the only hook here that does any work.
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
        // Runs after the error is shown, so the view's loading state is cleared on failure.
        // success does not touch the loading state.
        presenterCallBack.showLoading(false);
    }
}
