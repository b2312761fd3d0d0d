/*
 * Sends a request to start or stop baggage tracking for one flight and device user, chosen by the
 * isTrack flag, and reports the outcome through two callbacks. The constructor stores its
 * arguments, builds the Retrofit service and starts the request at once, so creating an instance
 * is what triggers the call. Results go to the MYCallback as a fixed string naming the action, and
 * errors go to it as the Throwable. The loading indicator is hidden through the presenter callback
 * only on completion.
 */
package com.cytalia.adr.domain.interactors.impl.baggage;

import android.util.Log;

import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.sendmodels.TrackFlightModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;

public class TrackBaggageInteractorImpl extends UseCase implements ResponseCallback {
    /**
     * Chooses both the request and the subscriber, and is fixed at construction.
     */
    boolean isTrack;
    String flight, deviceUser;
    private MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    Controller.TrackingBaggage trackingBaggage;

    public TrackBaggageInteractorImpl(Retrofit retrofit, String deviceUser, String flight, boolean isTrack, MYCallback callback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.deviceUser=deviceUser;
        this.flight=flight;
        this.isTrack=isTrack;
        this.mCallback=callback;
        this.presenterCallBack=presenterCallBack;
        // The service is created before execute below, because the observable built for the
        // request calls through trackingBaggage.
        trackingBaggage = retrofit.create(Controller.TrackingBaggage.class);
        // The subscriber must match the branch in buildUseCaseObservable. When isTrack is true,
        // TrackBaggageSubscriber pairs with the TrackBaggage call; when it is false,
        // UnTrackBaggageSubscriber pairs with deleteTackingBaggage.
        if (isTrack){
            execute(new TrackBaggageSubscriber());
        }else {
            execute(new UnTrackBaggageSubscriber());
        }
    }

    @Override
    protected Observable buildUseCaseObservable() {
        if (isTrack){
            Log.e("TrackBaggage","TrackBaggage "+deviceUser+"  "+flight);
            // Tracking sends the device user and flight together as a request body model, while
            // untracking passes them as two separate arguments.
            TrackFlightModel trackFlightModel=new TrackFlightModel(deviceUser,flight);
            return trackingBaggage.TrackBaggage(trackFlightModel);

        }else {
            Log.e("UNTrackBaggage","UNTrackBaggage");

            return trackingBaggage.deleteTackingBaggage(deviceUser,flight);
        }
    }

    /**
     * The tracking call yields no body, so onNext gets a Void value and reports only the string
     * "trackBaggage". onError does not hide the loading indicator and leaves that to the
     * MYCallback.
     */
    private class TrackBaggageSubscriber extends DefaultSubscriber<Void> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(Void value) {
            mCallback.success("trackBaggage");
        }
    }
    /**
     * Untracking yields a Response wrapper, which onNext ignores. Success is reported as
     * "untrackBaggage" so the receiver can tell the two actions apart.
     */
    private class UnTrackBaggageSubscriber extends DefaultSubscriber<Response<Void>> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);

        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(Response<Void> value) {
            mCallback.success("untrackBaggage");
        }
    }
}
