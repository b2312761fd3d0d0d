/*
 * Connects the baggage notification interactor to the view. Constructing it starts either a load
 * or a delete, depending on notificationType, and results and errors come back through success and
 * error to the presenter callback. onDestroy ends the request by calling unsubscribe.
 */
package com.cytalia.adr.domain.interactors.impl.baggage.notification;

import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

public class NotificationBaggagePresenterImpl implements MainPresenter, ResponseCallback.MYCallback {
    MainPresenter.PresenterCallBack presenterCallBack;
    ResponseCallback responseCallback;


    public NotificationBaggagePresenterImpl(Retrofit retrofit, String[] flightsIDs, String deviceUser, PresenterCallBack presenterCallBack, String notificationType, String currentLocal) {
        this.presenterCallBack = presenterCallBack;
        // The interactor takes deviceUser before flightsIDs, the reverse of this constructor's
        // order. Passing this as the MYCallback sends results back here.
        responseCallback=new GetNotificationBaggageInteractorImpl(retrofit,deviceUser,flightsIDs,this,notificationType,currentLocal,presenterCallBack);
    }

    @Override
    public void success(Object o ) {
        // The payload is passed on unchanged: either a NotificationsFlightsModel or the string
        // "delete". The view has to tell them apart by type.
        presenterCallBack.updateView(o);
    }

    @Override
    public void error(Throwable e) {
        presenterCallBack.showConnectionError(e);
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
