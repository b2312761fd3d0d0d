/*
 * Bridges the baggage tracking interactor and the view. Constructing it starts the request, and
 * the interactor's results come back through success and error, which forward them to the
 * presenter callback. onDestroy ends the request through unsubscribe, and the other lifecycle
 * hooks do nothing.
 */
package com.cytalia.adr.domain.interactors.impl.baggage;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class TrackBaggagePresenterImpl implements MainPresenter, ResponseCallback.MYCallback {
    MainPresenter.PresenterCallBack presenterCallBack;
    ResponseCallback responseCallback;

    public TrackBaggagePresenterImpl(Retrofit retrofit, String deviceUser, String flight, boolean isTrack, MainPresenter.PresenterCallBack presenterCallBack) {
        this.presenterCallBack=presenterCallBack;
        // Passing this as the MYCallback routes results back here. The interactor starts its
        // request inside its own constructor.
        responseCallback=new TrackBaggageInteractorImpl(retrofit,deviceUser,flight,isTrack,this,presenterCallBack);

    }

    @Override
    public void success(Object o ) {
        presenterCallBack.updateView(o);
    }

    @Override
    public void error(Throwable e) {
        // The spinner is hidden here because the interactor's subscribers hide it only on
        // completion, not on error.
        presenterCallBack.showConnectionError(e);
        presenterCallBack.showLoading(false);

    }

    @Override
    public void onDestroy() {
        responseCallback.unsubscribe();
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
