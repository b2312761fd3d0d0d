/*
 * Builds a POISearchInteractorImpl from the Retrofit instance plus eleven search inputs, and
 * relays its results to the view. The presenter is registered as the interactor's listener at
 * construction. Successes reach updateView and errors reach showConnectionError untouched.
 * onDestroy unsubscribes the interactor.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.POISearchInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class POISearchPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    public POISearchPresenterImpl(Retrofit retrofit, String searchString, String termsIds, String catId, String menuId, String dates,
                                  boolean isPremium, String start_date, String end_date, String search_text, String device_id, boolean termRequest,
                                  final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        // Nine of these inputs are Strings passed by position, so two swapped strings would still
        // compile; the order here must match the interactor's parameter list exactly.
        responseCallback = new POISearchInteractorImpl(retrofit, searchString,
                termsIds,catId,menuId,dates,isPremium,start_date,end_date,search_text, device_id, termRequest,
                POISearchPresenterImpl.this,presenterCallBack);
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
