/*
 * Builds SideMenuCounterInteractorImpl in the constructor with this presenter as the result
 * callback, then relays success to updateView and error to showConnectionError; among the
 * lifecycle methods only onDestroy has a body.
 */
package com.cytalia.adr.presentation.presenters;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.SideMenuCounterInteractorImpl;

import retrofit2.Retrofit;

/**
 * Forwards the side menu counters of SideMenuCounterInteractorImpl to the view callback. loginUserId
 * may be null.
 */
public class SideMenuCounterPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    /**
     * deviceUserId, loginUserId and language are all Strings passed on by position, so a swapped
     * pair compiles without warning.
     */
    public SideMenuCounterPresenterImpl(Retrofit retrofit, String deviceUserId, String loginUserId, String language,
                                        final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        responseCallback = new SideMenuCounterInteractorImpl(retrofit, deviceUserId, loginUserId, language, SideMenuCounterPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        presenterCallBack.updateView(obj);
    }

    @Override
    public void error(Throwable throwable) {
        presenterCallBack.showConnectionError(throwable);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Cancels the interactor's subscription; before execute it is Subscriptions.empty(), so an
        // early teardown does nothing.
        responseCallback.unsubscribe();
    }


}
