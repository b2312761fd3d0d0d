/*
 * Connects a flight-notifications screen to GetNotificationsFlightInteractorImpl. The constructor
 * passes on the Retrofit client, user id, flight-code array and a start and end date, and
 * registers this presenter as the interactor's result callback. Results and failures come back
 * through success and error, which forward them unchanged to updateView and showConnectionError on
 * the view.
 */
package com.cytalia.adr.presentation.presenters.impl.flight;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.impl.flight.GetNotificationsFlightInteractorImpl;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class NotificationsFlightsPresenterImpl implements MainPresenter, ResponseCallback.MYCallback {

    MainPresenter.PresenterCallBack presenterCallBack;
    ResponseCallback responseCallback;

    public NotificationsFlightsPresenterImpl(Retrofit retrofitClient, String[] ffttList, String userId, MainPresenter.PresenterCallBack callBack, String startDate, String endDate) {
        presenterCallBack = callBack;
        // The interactor takes userId before ffttList, which is the reverse of this constructor's
        // order. It also takes the two dates before the view callback. Both arrays and strings are
        // String-typed, so swapped arguments would still compile.
        responseCallback = new GetNotificationsFlightInteractorImpl(retrofitClient, userId, ffttList, this, startDate, endDate, callBack);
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
        // Calls unsubscribe on the interactor when the screen is destroyed; every other lifecycle
        // hook is a no-op.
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
