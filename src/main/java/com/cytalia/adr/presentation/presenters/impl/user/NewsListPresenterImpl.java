/*
 * Loads a news list for a user id through NewsListInteractorImpl, which is imported from the
 * interactors package directly rather than the impl subpackages used elsewhere. The constructor
 * wires the interactor to this presenter and to the view callback. success forwards results to
 * updateView, and error forwards failures to showConnectionError.
 */
package com.cytalia.adr.presentation.presenters.impl.user;

import com.cytalia.adr.domain.interactors.NewsListInteractorImpl;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class NewsListPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    MainPresenter.PresenterCallBack presenterCallBack;
    ResponseCallback responseCallback;

    public NewsListPresenterImpl(Retrofit retrofitClient, String userId, PresenterCallBack presenterCallBack) {
        // The parameter has the same name as the field, so this is required to assign the field
        // instead of the parameter.
        this.presenterCallBack = presenterCallBack;
        this.responseCallback = new NewsListInteractorImpl(retrofitClient, userId, this, presenterCallBack);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Calls unsubscribe on the interactor; all the other hooks are empty.
        responseCallback.unsubscribe();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void success(Object object) {
        presenterCallBack.updateView(object);
    }

    @Override
    public void error(Throwable throwable) {
        presenterCallBack.showConnectionError(throwable);
    }

}
