/*
 * Loads a user record by id through GetLiferayUserInteractorImpl. The constructor builds the
 * interactor from the Retrofit client, the user id and both callbacks. The response comes back
 * through success and goes to updateView unchanged. Failures come back through error and go to
 * showConnectionError.
 */
package com.cytalia.adr.presentation.presenters.impl.user;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.user.GetLiferayUserInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class GetLiferayUserPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    MainPresenter.PresenterCallBack presenterCallBack;
    ResponseCallback responseCallback;

    public GetLiferayUserPresenterImpl(Retrofit retrofitClient, String userId, MainPresenter.PresenterCallBack callBack) {
        presenterCallBack = callBack;
        // This presenter is passed as the result callback, which routes the interactor's outcome
        // back to success or error.
        responseCallback = new GetLiferayUserInteractorImpl(retrofitClient, userId, this, callBack);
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
        // Calls unsubscribe on the interactor; this is the only lifecycle method that does
        // anything.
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
