/*
 * Runs a user-deletion request built from a UserModel through DeleteUserInteractorImpl. The
 * constructor registers this presenter as the result callback and gives the view callback to the
 * interactor. success passes the response unchanged to updateView, and error passes failures to
 * showConnectionError.
 */
package com.cytalia.adr.presentation.presenters.impl.user;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.user.DeleteUserInteractorImpl;
import com.cytalia.adr.domain.models.sendmodels.UserModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class DeleteUserPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    MainPresenter.PresenterCallBack presenterCallBack;
    ResponseCallback responseCallback;

    public DeleteUserPresenterImpl(Retrofit retrofitClient, UserModel model, MainPresenter.PresenterCallBack callBack) {
        presenterCallBack = callBack;
        // The interactor gets both this presenter and the view callback, so it holds a reference
        // to each.
        responseCallback = new DeleteUserInteractorImpl(retrofitClient, model, this, callBack);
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
        // Calls unsubscribe on the interactor; this is the only lifecycle hook with work.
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
