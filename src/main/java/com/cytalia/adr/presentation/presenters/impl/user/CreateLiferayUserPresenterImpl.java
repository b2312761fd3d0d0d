/*
 * Creates or updates a user account through CreateLiferayUserInteractorImpl. The constructor
 * receives both a create model and an update model together with an isLinking flag, and hands all
 * three to the interactor. Unlike the MainPresenter-based presenters, this one reports to a
 * LoginPresenter view callback, and errors go to showError instead of showConnectionError.
 */
package com.cytalia.adr.presentation.presenters.impl.user;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.user.CreateLiferayUserInteractorImpl;
import com.cytalia.adr.domain.models.sendmodels.CreateLiferayUserModel;
import com.cytalia.adr.domain.models.sendmodels.UpdateLiferayUserModel;
import com.cytalia.adr.presentation.presenters.LoginPresenter;

import retrofit2.Retrofit;

public class CreateLiferayUserPresenterImpl implements LoginPresenter, ResponseCallback.MYCallback {

    LoginPresenter.PresenterCallBack presenterCallBack;
    ResponseCallback responseCallback;

    public CreateLiferayUserPresenterImpl(Retrofit retrofitClient, CreateLiferayUserModel createModel, UpdateLiferayUserModel updateModel, boolean isLinking, LoginPresenter.PresenterCallBack callBack) {
        presenterCallBack = callBack;
        // Both models are passed whatever isLinking is set to, so it is up to the interactor which
        // model is used.
        responseCallback = new CreateLiferayUserInteractorImpl(retrofitClient, createModel, updateModel, isLinking, this, callBack);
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
        // Failures go to the login view's showError, which has no connection-specific variant in
        // this class.
        presenterCallBack.showError(throwable);
    }

}
