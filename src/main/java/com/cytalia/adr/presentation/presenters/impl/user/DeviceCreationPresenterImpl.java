/*
 * Runs a device-creation request through DeviceCreationInteractorImpl. The constructor gives the
 * interactor only the Retrofit client and the two callbacks, with no user or model argument.
 * success forwards the response to updateView, and error forwards failures to showConnectionError.
 */
package com.cytalia.adr.presentation.presenters.impl.user;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.user.DeviceCreationInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class DeviceCreationPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    MainPresenter.PresenterCallBack presenterCallBack;
    ResponseCallback responseCallback;

    public DeviceCreationPresenterImpl(Retrofit retrofitClient, MainPresenter.PresenterCallBack callBack) {
        presenterCallBack = callBack;
        // No request data is passed here, so whatever the interactor sends is not supplied by this
        // presenter.
        responseCallback = new DeviceCreationInteractorImpl(retrofitClient, this, callBack);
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
        // empty.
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
