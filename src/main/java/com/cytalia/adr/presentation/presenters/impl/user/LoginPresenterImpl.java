/*
 * Runs a login through LoginInteractorImpl using a LoginModel and a LoginPresenter view callback.
 * The constructor registers this presenter as the result callback and also hands the view callback
 * to the interactor. success passes the response to updateView. error passes failures to
 * showError, not to a connection-specific method.
 */
package com.cytalia.adr.presentation.presenters.impl.user;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.user.LoginInteractorImpl;
import com.cytalia.adr.domain.models.sendmodels.LoginModel;
import com.cytalia.adr.presentation.presenters.LoginPresenter;

import retrofit2.Retrofit;

public class LoginPresenterImpl implements LoginPresenter, ResponseCallback.MYCallback {

    LoginPresenter.PresenterCallBack presenterCallBack;
    ResponseCallback responseCallback;

    public LoginPresenterImpl( Retrofit retrofitClient, LoginModel model, LoginPresenter.PresenterCallBack callBack) {
        presenterCallBack = callBack;
        // The interactor gets both this presenter and the view callback, so it holds a reference
        // to each.
        responseCallback = new LoginInteractorImpl(retrofitClient, model, this, callBack);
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
        // Calls unsubscribe on the interactor when the login view is destroyed.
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
        presenterCallBack.showError(throwable);
    }

}
