/*
 * Fetches alert news for a device, language and geographic location and returns the resulting list
 * of AlertNewsItem to a callback. The constructor stores the three query values, creates the
 * Retrofit proxy and starts the use case with an AlertNewsSubscriber. buildUseCaseObservable only
 * forwards the stored values to getAlertNews. Results go to mCallback.success, failures go to
 * mCallback.error, and completion hides the loading indicator.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.AlertNewsItem;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import java.util.ArrayList;

import retrofit2.Retrofit;

import rx.Observable;

public class AlertNewsInteractorImpl extends UseCase implements ResponseCallback {

    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    String lang,geoLoc,deviceId;
    Controller.AlertNewsController alertNewsController;

    public AlertNewsInteractorImpl(Retrofit retrofit, String deviceId, String lang, String geoLoc, ResponseCallback.MYCallback theCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        mCallback = theCallback;
        this.presenterCallBack = presenterCallBack;
        this.deviceId = deviceId;
        this.lang = lang;
        this.geoLoc = geoLoc;
        alertNewsController = retrofit.create(Controller.AlertNewsController.class);
        // Started only after every field is set, since the observable is built from them.
        this.execute(new AlertNewsSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return alertNewsController.getAlertNews(deviceId,lang,geoLoc);
    }

    @RxLogSubscriber
    private final class AlertNewsSubscriber extends DefaultSubscriber<ArrayList<AlertNewsItem>> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);

        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);

        }

        @Override
        public void onNext(ArrayList<AlertNewsItem> alertNewsItems) {
            // The whole list arrives as one item and is handed to success as a single object.
            mCallback.success(alertNewsItems);
        }

    }

}
