/*
 * The constructor creates CountriesInteractorImpl from the locale, this presenter as its
 * MYCallback and the view callback; success forwards the list object unchanged to updateView,
 * error goes to showConnectionError, and onDestroy unsubscribes.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.CountriesInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

/**
 * Forwards the country list of CountriesInteractorImpl to the view callback.
 */
public class CountriesPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    public CountriesPresenterImpl(Retrofit retrofit, String locale,
                                  final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        responseCallback = new CountriesInteractorImpl(retrofit, locale, CountriesPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        // The view receives Object and must cast it to the country list type it expects.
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
        // If no request has run yet, the subscription is empty and unsubscribing changes nothing.
        responseCallback.unsubscribe();
    }


}
