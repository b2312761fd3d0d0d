/*
 * Sends a SocialModel through SocialInteractorImpl and relays the outcome to the view. The
 * constructor registers this presenter as the interactor's result callback. success forwards the
 * response object unchanged to updateView. error forwards the throwable to showConnectionError.
 */
package com.cytalia.adr.presentation.presenters.impl.user;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.user.SocialInteractorImpl;
import com.cytalia.adr.domain.models.sendmodels.SocialModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class SocialPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    MainPresenter.PresenterCallBack presenterCallBack;
    ResponseCallback responseCallback;

    public SocialPresenterImpl(Retrofit retrofitClient, SocialModel model, MainPresenter.PresenterCallBack callBack) {
        presenterCallBack = callBack;
        // The interactor gets both this presenter and the view callback, so it holds a reference
        // to each.
        responseCallback = new SocialInteractorImpl(retrofitClient, model, this, callBack);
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
        // Calls unsubscribe on the interactor when the view is destroyed; the other hooks are
        // no-ops.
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
