/*
 * Fetches the user's tracked flights through GetTrackedFlightInteractorImpl and sends the result
 * to one of several view methods. The byHome flag is passed to the interactor and also kept in a
 * field, and success branches on that field. For home requests, an empty list is replaced with a
 * "RESET" string. Otherwise, two specific fragment types receive the list through their own
 * trackedFlights methods, and any other view falls back to updateView.
 */
package com.cytalia.adr.presentation.presenters.impl.flight;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.flight.GetTrackedFlightInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.ui.fragments.LinkFlightBySearchFragment;
import com.cytalia.adr.presentation.ui.fragments.ManualFlightSearchFragment;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class TrackedFlightsPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    MainPresenter.PresenterCallBack presenterCallBack;
    ResponseCallback responseCallback;
    /**
     * Holds the byHome value given at construction. It is auto-boxed from the primitive, so it is
     * never null when success reads it.
     */
    Boolean isHomeFlights;

    public TrackedFlightsPresenterImpl(Retrofit retrofitClient, String userId, boolean byHome, MainPresenter.PresenterCallBack callBack) {
        presenterCallBack = callBack;
        isHomeFlights = byHome;
        responseCallback = new GetTrackedFlightInteractorImpl(retrofitClient, userId, byHome, this, callBack);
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
        // Calls unsubscribe on the interactor when the view is destroyed.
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
        if (isHomeFlights) {
            // The result is cast to ArrayList, so any other object type throws ClassCastException
            // here. For example, an empty list (size 0) makes the view receive "RESET", while a
            // list of three flights is passed on as is.
            if (((ArrayList)object).size()>0){
                presenterCallBack.updateView(object);
            } else {
                presenterCallBack.updateView("RESET");
            }
        } else {
            // These instanceof checks run in order, and the cast to each fragment type happens
            // only after its check passes. ManualFlightSearchFragment also receives a false flag.
            if (presenterCallBack instanceof ManualFlightSearchFragment){
                ((ManualFlightSearchFragment) presenterCallBack).trackedFlights((ArrayList)object,false);
            } else if (presenterCallBack instanceof LinkFlightBySearchFragment){
                ((LinkFlightBySearchFragment) presenterCallBack).trackedFlights((ArrayList)object);
            } else {
                presenterCallBack.updateView(object);
            }
        }
    }

    @Override
    public void error(Throwable throwable) {
        // The loading indicator is hidden before the connection error is shown, which is the
        // reverse of the order used in TrackFlightPresenterImpl.
        presenterCallBack.showLoading(false);
        presenterCallBack.showConnectionError(throwable);
    }
}
