/*
 * Builds a POIFavoritesInteractorImpl from a string of ids, a poi type, a termRequest flag, a
 * device id and a language, then forwards the interactor's results to the view. The presenter is
 * the listener the interactor reports to and adds nothing to the data. Among the lifecycle hooks
 * it acts only in onDestroy, where it unsubscribes the interactor.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.POIFavoritesInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class POIFavoritesPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    public POIFavoritesPresenterImpl(Retrofit retrofit, String ids, String poi_type, boolean termRequest,
                                     String device_id, String lang, final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        // Arguments go through by position, in the order the constructor received them, so
        // reordering the parameters here needs the same change in this call.
        responseCallback = new POIFavoritesInteractorImpl(retrofit, ids, poi_type, termRequest, device_id, lang,
                POIFavoritesPresenterImpl.this,presenterCallBack);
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
