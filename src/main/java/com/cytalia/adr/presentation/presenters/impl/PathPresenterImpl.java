/*
 * Builds a PathInteractorImpl from from and to values, a language, a voice setting, a device id
 * and a channel filter, and relays its results to the view. Successes pass through unchanged, but
 * errors are replaced by a fixed Throwable before they reach the view. onDestroy unsubscribes the
 * interactor.
 */
package com.cytalia.adr.presentation.presenters.impl;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.PathInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class PathPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    ResponseCallback responseCallback;
    MainPresenter.PresenterCallBack presenterCallBack;


    public PathPresenterImpl(Retrofit retrofit, String from, String to, String lang, String voice,
                             String device_id, boolean channels_include, ArrayList<Integer> channels_ids,
                             final PresenterCallBack presenterCallBack) {
        this.presenterCallBack = presenterCallBack;
        // channels_include and channels_ids are passed together, and the ArrayList goes by
        // reference with no copy made here.
        responseCallback = new PathInteractorImpl(retrofit, from, to, lang, voice, device_id,
                channels_include, channels_ids, PathPresenterImpl.this,presenterCallBack);
    }

    @Override
    public void success(Object obj) {
        presenterCallBack.updateView(obj);
    }

    @Override
    public void error(Throwable throwable) {
        // The incoming throwable is dropped, so the view gets a new Throwable whose message is
        // PATH and which has no cause; the original exception and its stack trace are not passed
        // on.
        Throwable thr = new Throwable("PATH");
        presenterCallBack.showConnectionError(thr);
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
