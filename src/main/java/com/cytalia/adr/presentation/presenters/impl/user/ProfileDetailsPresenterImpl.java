/*
 * Loads a user's profile details by id through ProfileDetailsInteractorImpl. The constructor
 * builds the interactor from the Retrofit client, the user id and both callbacks. success passes
 * the response unchanged to updateView. error passes failures to showConnectionError.
 */
package com.cytalia.adr.presentation.presenters.impl.user;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.user.ProfileDetailsInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class ProfileDetailsPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    MainPresenter.PresenterCallBack presenterCallBack;
    ResponseCallback responseCallback;

    public ProfileDetailsPresenterImpl(Retrofit retrofitClient, String userId, MainPresenter.PresenterCallBack callBack) {
        presenterCallBack = callBack;
        // The interactor gets both this presenter and the view callback, so it holds a reference
        // to each.
        responseCallback = new ProfileDetailsInteractorImpl(retrofitClient, userId, this, callBack);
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
        // Calls unsubscribe on the interactor; this is the only lifecycle method with work.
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
