/*
 * Handles a password request through PasswordInteractorImpl using a LoginModel and a reset flag.
 * The flag is passed to the interactor unchanged; this presenter does not branch on it, and
 * success and error behave the same whichever value it has. Responses go to updateView, and
 * failures go to showConnectionError.
 */
package com.cytalia.adr.presentation.presenters.impl.user;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.user.PasswordInteractorImpl;
import com.cytalia.adr.domain.models.sendmodels.LoginModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class PasswordPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    MainPresenter.PresenterCallBack presenterCallBack;
    ResponseCallback responseCallback;

    public PasswordPresenterImpl(Retrofit retrofitClient, LoginModel model, boolean reset, MainPresenter.PresenterCallBack callBack) {
        presenterCallBack = callBack;
        // This presenter is registered as the result callback, so the outcome comes back through
        // success or error below.
        responseCallback = new PasswordInteractorImpl(retrofitClient, model, reset, this, callBack);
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
        // Calls unsubscribe on the interactor when the view is destroyed.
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
