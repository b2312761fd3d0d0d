/*
 * Connects a TransportationStaticInteractorImpl to the view callback. airport, language and id go
 * to the interactor, with this presenter as its listener. success passes results to updateView,
 * error goes to showConnectionError, and onDestroy unsubscribes; the other lifecycle hooks are
 * empty.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.TransportationStaticInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

/**
 * Forwards the static transport content of TransportationStaticInteractorImpl to the view callback.
 * The view callback comes before id here, as in the interactor.
 */
public class TransportationStaticPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    public TransportationStaticPresenterImpl(Retrofit retrofit, String airport, String language,
                                             final PresenterCallBack presenterCallBack, String id) {
        // Set before the interactor exists, so a result it reports during its own construction
        // reaches the view.
        this.presenterCallBack = presenterCallBack;
        // Arguments keep the interactor's parameter order. Several are plain Strings, so swapping
        // two of them still compiles and changes the request instead.
        responseCallback = new TransportationStaticInteractorImpl(retrofit, airport, language, TransportationStaticPresenterImpl.this, presenterCallBack, id);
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
