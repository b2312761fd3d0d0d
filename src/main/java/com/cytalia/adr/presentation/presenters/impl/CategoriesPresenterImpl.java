/*
 * Wires CategoriesInteractorImpl to this presenter in the constructor and passes the outcome to
 * the view: the result goes to updateView unchanged and failures go to showConnectionError;
 * onDestroy unsubscribes, and the other lifecycle hooks are empty.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.CategoriesInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

/**
 * Forwards the categories of CategoriesInteractorImpl to the view callback. category may be null.
 */
public class CategoriesPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    /**
     * category and language are forwarded in this order, and a null category is passed through as
     * is.
     */
    public CategoriesPresenterImpl(Retrofit retrofit, String category, String language,
                                   final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        responseCallback = new CategoriesInteractorImpl(retrofit, category, language, CategoriesPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        presenterCallBack.updateView(obj);
    }

    @Override
    public void error(Throwable throwable) {
        // Any throwable, not only a network failure, ends up in showConnectionError.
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
        // Stops the running request from delivering to this presenter.
        responseCallback.unsubscribe();
    }


}
