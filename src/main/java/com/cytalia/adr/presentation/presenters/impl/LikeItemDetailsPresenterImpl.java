/*
 * Sends either a like or an unlike for an item and relays the outcome to a view. The constructor
 * uses status to pick one of two interactors and gives both the same arguments, with this
 * presenter as the listener. success and error pass results to the view callback, and onDestroy
 * unsubscribes whichever interactor was chosen.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.LikeItemDetailsInteractorImpl;
import com.cytalia.adr.domain.interactors.impl.UnLikeItemDetailsInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class LikeItemDetailsPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    /**
     * Holds either the like or the unlike interactor; the rest of the class only uses it through
     * ResponseCallback, so it never needs to know which one it has.
     */
    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    public LikeItemDetailsPresenterImpl(Retrofit retrofit, String id, int favType, String deviceID, String lang, String api,
                                        int status, final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        // status 0 removes the like, any other value adds it
        if (status == 0) {
            // These arguments match the else branch one for one, so a change to one constructor
            // call needs the same change in the other.
            responseCallback = new UnLikeItemDetailsInteractorImpl(retrofit, id, favType, deviceID, lang, api, LikeItemDetailsPresenterImpl.this, presenterCallBack);
        } else {
            responseCallback = new LikeItemDetailsInteractorImpl(retrofit, id, favType, deviceID, lang, api, LikeItemDetailsPresenterImpl.this, presenterCallBack);
        }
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
        responseCallback.unsubscribe();
    }


}
