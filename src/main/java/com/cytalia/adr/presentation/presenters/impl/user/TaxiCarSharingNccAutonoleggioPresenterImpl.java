/*
 * Fetches transport-provider data from a provider URL through
 * TaxiCarSharingNccAutonoleggioInteractorImpl, passing three extra strings named taxi, car and
 * ncc. The constructor registers this presenter as the interactor's result callback. success
 * forwards results to updateView, and error forwards failures to showConnectionError.
 */
package com.cytalia.adr.presentation.presenters.impl.user;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.user.TaxiCarSharingNccAutonoleggioInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class TaxiCarSharingNccAutonoleggioPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    MainPresenter.PresenterCallBack presenterCallBack;
    ResponseCallback responseCallback;

    public TaxiCarSharingNccAutonoleggioPresenterImpl(Retrofit retrofitClient, String providerUrl, MainPresenter.PresenterCallBack callBack, String taxi, String car, String ncc) {
        presenterCallBack = callBack;
        // The interactor expects this presenter and the view callback between providerUrl and the
        // three strings, not in this constructor's order. All three trailing arguments are
        // Strings, so swapping them would still compile.
        responseCallback = new TaxiCarSharingNccAutonoleggioInteractorImpl(retrofitClient, providerUrl, this, callBack, taxi, car, ncc);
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
        // Calls unsubscribe on the interactor; every other lifecycle hook is empty.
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
