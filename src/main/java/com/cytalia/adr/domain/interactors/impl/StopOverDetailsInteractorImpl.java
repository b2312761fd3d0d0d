/*
 * Loads the details of one stop-over item for a given airport, id and language through the
 * Retrofit StopOverDetail service, and reports the StopOverModel to the caller's MYCallback. The
 * constructor stores its arguments and creates the service proxy, then calls execute with a
 * StopOverDetailsSubscriber. buildUseCaseObservable shows the presenter's loading indicator before
 * it returns the request. The subscriber forwards results to success and errors to error, and
 * onCompleted hides loading again.
 */
package com.cytalia.adr.domain.interactors.impl;

import android.content.SharedPreferences;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.StopOverModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class StopOverDetailsInteractorImpl extends UseCase implements ResponseCallback {
    Controller.StopOverDetail stopOverDetail;
    MainPresenter.PresenterCallBack presenterCallBack;
    private MYCallback mCallback;
    String language;
    SharedPreferences pref;
    String airport, id;

    public StopOverDetailsInteractorImpl(Retrofit retrofit, String airport, String id, String language, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.language = language;
        this.airport = airport;
        this.id = id;
        stopOverDetail = retrofit.create(Controller.StopOverDetail.class);
        execute(new StopOverDetailsSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The indicator is switched on each time this method builds the request; the matching
        // showLoading(false) is in onCompleted.
        presenterCallBack.showLoading(true);
        return stopOverDetail.getStopOverDetail(airport, id, language);
    }

    @RxLogSubscriber
    private final class StopOverDetailsSubscriber extends DefaultSubscriber<StopOverModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(StopOverModel stopOverModel) {
            mCallback.success(stopOverModel);
        }
    }
}
