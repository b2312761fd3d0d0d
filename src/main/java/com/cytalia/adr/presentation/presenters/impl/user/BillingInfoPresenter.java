/*
 * Sends billing data through BillingInteractorImpl. The constructor passes the Retrofit client,
 * the setLiferay flag, the user id and a BillingModel, and registers this presenter as the result
 * callback. success forwards the response to updateView, and error forwards failures to
 * showConnectionError.
 */
package com.cytalia.adr.presentation.presenters.impl.user;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.user.BillingInteractorImpl;
import com.cytalia.adr.domain.models.sendmodels.BillingModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class BillingInfoPresenter implements MainPresenter, ResponseCallback.MYCallback {

    /**
     * Declared but not assigned by this class; the constructor's userId argument goes straight to
     * the interactor.
     */
    String userId;
    MainPresenter.PresenterCallBack presenterCallBack;
    ResponseCallback responseCallback;

    public BillingInfoPresenter(Retrofit retrofitClient, boolean setLiferay, String userId, BillingModel model, MainPresenter.PresenterCallBack callBack) {
        presenterCallBack = callBack;
        responseCallback = new BillingInteractorImpl(retrofitClient, setLiferay, userId, model, this, callBack);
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
        // Calls unsubscribe on the interactor; the remaining lifecycle hooks are empty.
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
