/*
 * Loads transport information for one of four type strings at one of two airport branches and
 * reports the result through mCallback. The constructor creates the Retrofit service, stores the
 * request values and hands a new inner subscriber to execute. buildUseCaseObservable shows the
 * presenter's loading indicator and picks one of eight service calls from type and airport. Each
 * call takes a fixed key string, the user id and the language. The subscriber sends each
 * TransportationStaticModel to mCallback.success and errors to mCallback.error, and hides the
 * loading indicator in onCompleted.
 */
package com.cytalia.adr.domain.interactors.impl.user;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.TransportationStaticModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class TaxiCarSharingNccAutonoleggioInteractorImpl extends UseCase implements ResponseCallback {

    /**
     * Request values used by buildUseCaseObservable to choose the service method and fill its
     * arguments.
     */
    String language;
    String userId;
    String type,airport;

    MainPresenter.PresenterCallBack presenterCallBack;
    Controller.TaxiCarSharingNccAutonoleggio controller;
    private MYCallback mCallback;


    /**
     * Every field is assigned before execute is called, because buildUseCaseObservable reads the
     * request fields and the subscriber reads presenterCallBack and mCallback.
     */
    public TaxiCarSharingNccAutonoleggioInteractorImpl(Retrofit retrofitClient, String language,
                                                       MYCallback mCallback,
                                                       MainPresenter.PresenterCallBack currentPage,
                                                       String userId,
                                                       String type, String airport) {
        this.language = language;
        this.userId = userId;
        this.type = type;
        this.mCallback = mCallback;
        this.presenterCallBack = currentPage;
        this.airport=airport;
        this.controller = retrofitClient.create(Controller.TaxiCarSharingNccAutonoleggio.class);
        this.execute(new TaxiCarSharingNccAutonoleggioSubscriber());
    }


    @Override
    protected Observable buildUseCaseObservable() {

        // The loading indicator is switched on here and switched off only in the subscriber's
        // onCompleted.
        presenterCallBack.showLoading(true);
        // type and airport are compared ignoring case, so "TAXI" and "taxi" pick the same branch,
        // and a null type or airport throws NullPointerException here. Inside each type, only an
        // airport equal to FCO selects the plain method. Any other airport value, such as "CIA" or
        // "xyz", selects the CIA-suffixed method.
        if (type.equalsIgnoreCase("taxi")) {
            if (airport.equalsIgnoreCase("FCO"))
                return controller.getTaxi("TAXI_FCO_API_KEY", userId, language);
            else
                return controller.getTaxiCIA("TAXI_CIA_API_KEY",userId, language);
        } else if (type.equalsIgnoreCase("ncc")) {
            if (airport.equalsIgnoreCase("FCO"))
                return controller.getNcc("NCC_FCO_API_KEY",userId, language);
            else
                return controller.getNccCIA("NCC_CIA_API_KEY",userId, language);
        }
        else if (type.equalsIgnoreCase("car_sharing")) {
            if (airport.equalsIgnoreCase("FCO"))
                return controller.getCarSharing("CAR_SHARING_FCO_API_KEY",userId, language);
            else
                return controller.getCarSharingCIA("CAR_SHARING_CIA_API_KEY",userId, language);
        }
        else if (type.equalsIgnoreCase("autonoleggio")) {
            if (airport.equalsIgnoreCase("FCO"))
                return controller.getAutonoleggio("AUTONOLEGGIO_FCO_API_KEY",userId, language);
            else
                return controller.getAutonoleggioCIA("AUTONOLEGGIO_CIA_API_KEY",userId, language);
        }
        return null;
    }

    /**
     * Inner class, so its callbacks reach the enclosing instance's presenterCallBack and mCallback
     * directly.
     */
    @RxLogSubscriber
    private final class TaxiCarSharingNccAutonoleggioSubscriber extends DefaultSubscriber<TransportationStaticModel> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);

        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(TransportationStaticModel staticModel) {

            // Each emitted model goes unchanged to mCallback.success.
            mCallback.success(staticModel);
        }
    }
}
