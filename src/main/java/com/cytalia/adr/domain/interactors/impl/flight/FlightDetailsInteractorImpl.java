/*
 * Fetches the details of one flight for a given language and device ID and hands them to the
 * MYCallback. The constructor builds the Retrofit service and starts the request immediately. The
 * subscriber forwards the single FlightDetailsModel on success, forwards errors, and hides the
 * loading indicator on completion. The SharedPreferences field is filled only by field injection,
 * which the constructor does not perform.
 */
package com.cytalia.adr.domain.interactors.impl.flight;

import android.content.SharedPreferences;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.FlightDetailsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import javax.inject.Inject;

import retrofit2.Retrofit;

import rx.Observable;

public class FlightDetailsInteractorImpl extends UseCase implements ResponseCallback {
    String id, language;
    /**
     * Package-private so the members injector in the same package can assign it.
     */
    @Inject
    SharedPreferences sharedPreferences;
    private MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    Controller.FlightDetails flightDetails;
    private String deviceId;

    public FlightDetailsInteractorImpl(Retrofit retrofit, String id, String language, String deviceId, MYCallback callback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = callback;
        this.presenterCallBack = presenterCallBack;
        this.id = id;
        this.language = language;
        this.deviceId = deviceId;
        flightDetails = retrofit.create(Controller.FlightDetails.class);
        execute(new FlightDetailsSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // A null language is replaced with an empty string before the call, so the service
        // receives "" rather than null. The replacement is also stored back in the field.
        if (language==null)
            language="";
        return flightDetails.getFlightDetails(id, language,deviceId);
    }

    @RxLogSubscriber
    private final class FlightDetailsSubscriber extends DefaultSubscriber<FlightDetailsModel> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(FlightDetailsModel flights) {
            mCallback.success(flights);

        }
    }


}
