/*
 * Builds a ParkingInteractorImpl from a phase, a language, a device id, coordinates, an api string
 * and in and out dates, then forwards the interactor's results to the view. The presenter is the
 * interactor's listener, and success and error pass straight to the view callback. onDestroy
 * unsubscribes the interactor.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.ParkingInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class ParkingPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    /**
     * The view callback comes before in_date and out_date in this parameter list, and the
     * interactor call keeps the same order, so callers must pass the two dates last.
     */
    public ParkingPresenterImpl(Retrofit retrofit, String phase, String lang, String device_id,
                                String lon, String lat,
                                String api, final PresenterCallBack presenterCallBack,
                                String in_date, String out_date) {
        this.presenterCallBack = presenterCallBack;
        // lon comes before lat, as in the constructor parameters; because both are Strings,
        // swapping them would still compile.
        responseCallback = new ParkingInteractorImpl(retrofit, phase, lang, device_id,
                lon, lat, api, ParkingPresenterImpl.this,presenterCallBack,in_date, out_date);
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
