/*
 * Requests the home menu items for a device, language and geographic location, and passes the
 * resulting list to MYCallback. The constructor stores deviceId, lang and geoLoc, creates
 * HomeMenuController through Retrofit and then calls execute with HomeMenuSubscriber, so the
 * request begins as soon as the object exists. buildUseCaseObservable forwards the three values in
 * constructor order. The subscriber sends the ArrayList to success and failures to error, and it
 * hides loading on completion.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.HomeMenuItem;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import java.util.ArrayList;

import retrofit2.Retrofit;

import rx.Observable;

public class HomeMenuInteractorImpl extends UseCase implements ResponseCallback {
    private MYCallback mCallback;
    Controller.HomeMenuController homeMenuController;
    MainPresenter.PresenterCallBack presenterCallBack;
    String deviceId;
    String lang;
    String geoLoc;

    public HomeMenuInteractorImpl(Retrofit mRetrofit, String deviceId, String lang, String geoLoc, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.deviceId = deviceId;
        this.lang = lang;
        this.geoLoc = geoLoc;
        homeMenuController = mRetrofit.create(Controller.HomeMenuController.class);
        super.execute(new HomeMenuSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return homeMenuController.getHomeMenuItems(deviceId, lang, geoLoc);
    }

    @RxLogSubscriber
    private final class HomeMenuSubscriber extends DefaultSubscriber<ArrayList<HomeMenuItem>> {
        @Override
        public void onCompleted() {
            // onCompleted runs only after a stream ends without error, so a failed request reaches
            // error but not showLoading(false).
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable t) {
            mCallback.error(t);
        }

        @Override
        public void onNext(ArrayList<HomeMenuItem> response) {
            // The list is forwarded as received, so an empty menu still reaches success as an
            // empty ArrayList.
            mCallback.success(response);
        }
    }
}
