/*
 * Sends one flight request for a device user and relays the outcome to the caller: track a flight,
 * untrack it, or link one flight to another. A constructor stores the inputs, creates the Retrofit
 * service and hands execute a subscriber chosen for the operation. buildUseCaseObservable then
 * picks the service call from those same fields, and a non-empty flightToLink takes priority over
 * isDelete. Each subscriber forwards an error to mCallback.error, reports success with a fixed
 * string that names the operation, and hides loading when the stream completes.
 */
package com.cytalia.adr.domain.interactors.impl.flight;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.sendmodels.TrackFlightModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;

public class TrackFlightInteractorImpl extends UseCase implements ResponseCallback {

    /**
     * Retrofit-generated client for the flight endpoints, created in each constructor before
     * execute is called.
     */
    Controller.FlightTrack flightTrack;
    private ResponseCallback.MYCallback mCallback;
    String deviceUser, flight;
    boolean isDelete;
    private boolean isLinkedFlight = false;
    private String flightToLink = "";
    MainPresenter.PresenterCallBack presenterCallBack;

    /**
     * Linking constructor: it always pairs with TransientFlightSubscriber, so flightToLink needs
     * to be non-empty for buildUseCaseObservable to choose the transientFlight call. It must not
     * be null, since isEmpty is called on it.
     */
    public TrackFlightInteractorImpl(Retrofit retrofit, String deviceUser, String flightToLink, String flight, boolean isDelete,
                                     ResponseCallback.MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.deviceUser = deviceUser;
        this.flight = flight;
        this.isDelete = isDelete;
        this.flightToLink = flightToLink;
        // Assigned before execute because buildUseCaseObservable calls methods on this client.
        flightTrack = retrofit.create(Controller.FlightTrack.class);
        execute(new TransientFlightSubscriber());
    }

    public TrackFlightInteractorImpl(Retrofit retrofit, String deviceUser, String flight, boolean isDelete,
                                     ResponseCallback.MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.deviceUser = deviceUser;
        this.flight = flight;
        this.isDelete = isDelete;
        // The empty string routes buildUseCaseObservable into the track or delete branch, which
        // matches the subscriber chosen below.
        this.flightToLink = "";
        flightTrack = retrofit.create(Controller.FlightTrack.class);
        // Example: isDelete true builds deleteFlight(deviceUser, flight) and pairs it with
        // UnTrackFlightSubscriber, whose onNext receives a Response<Void>. isDelete false builds
        // trackFlight with a TrackFlightModel body and pairs it with TrackFlightSubscriber.
        if (isDelete)
            execute(new UnTrackFlightSubscriber());
        else
            execute(new TrackFlightSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        if(flightToLink.isEmpty()) {
            if (!isDelete) {
                TrackFlightModel trackFlightModel = new TrackFlightModel(deviceUser, flight);
                return flightTrack.trackFlight(trackFlightModel);
            } else
                return flightTrack.deleteFlight(deviceUser, flight);
        } else {
            // The argument order is deviceUser, then the flight to link, then the flight itself.
            return flightTrack.transientFlight(deviceUser, flightToLink, flight);

        }
    }

    private final class TrackFlightSubscriber extends DefaultSubscriber<Void> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(Void val) {
            // The string tells the shared callback which operation finished: "like" for track,
            // "TransientDone" for link, "delete" for untrack.
            mCallback.success("like");
        }
    }

    private class TransientFlightSubscriber extends DefaultSubscriber<Void>{
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(Void aVoid) {
            mCallback.success("TransientDone");
        }
    }

    @RxLogSubscriber
    private final class UnTrackFlightSubscriber extends DefaultSubscriber<Response<Void>> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(Response<Void> response) {
            mCallback.success("delete");
        }
    }
}
