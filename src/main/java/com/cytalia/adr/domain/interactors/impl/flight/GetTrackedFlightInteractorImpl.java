/*
 * Fetches the tracked flights of a device user and hands the list to the MYCallback.
 * isHomePageFlights picks either the home page set or the full set. The constructor shows the
 * loading indicator and starts the request immediately. The subscriber forwards the list and any
 * error. Its onCompleted does nothing, so this class never hides the indicator itself.
 */
package com.cytalia.adr.domain.interactors.impl.flight;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.TrackedFlightItem;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import java.util.ArrayList;

import retrofit2.Retrofit;

import rx.Observable;

public class GetTrackedFlightInteractorImpl extends UseCase implements ResponseCallback {
    /**
     * Set at construction and read by buildUseCaseObservable to choose between the home page
     * endpoint and the full endpoint.
     */
    boolean isHomePageFlights;
    String  deviceUser;
    Controller.FlightTracked flightTracked;
    private MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    public GetTrackedFlightInteractorImpl(Retrofit retrofit, String deviceUser, boolean isHomePageFlights, MYCallback callback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = callback;
        this.presenterCallBack = presenterCallBack;
        this.deviceUser=deviceUser;
        this.isHomePageFlights=isHomePageFlights;
        flightTracked = retrofit.create(Controller.FlightTracked.class);
        // Shown before execute so the indicator is visible while the request is in flight.
        presenterCallBack.showLoading(true);
        execute(new TrackedFlightsSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        if (isHomePageFlights)
            return flightTracked.getHomeTrackedFlights(deviceUser);
        else
            return flightTracked.getTrackedFlights(deviceUser);

    }

    @RxLogSubscriber
    private final class TrackedFlightsSubscriber extends DefaultSubscriber<ArrayList<TrackedFlightItem>> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(ArrayList<TrackedFlightItem> trackedFlightItems) {
            mCallback.success(trackedFlightItems);
        }
    }
}
