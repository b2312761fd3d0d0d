/*
 * Loads the stop-over list for an airport in a given language through the Retrofit StopOver
 * service, and reports the StopOverModel to the caller's MYCallback. The constructor stores the
 * arguments and creates the proxy before it calls execute with a StopOverListSubscriber, so both
 * strings are set by then. buildUseCaseObservable switches the presenter's loading indicator on
 * and returns getStopOverList. The subscriber sends results to success and errors to error, and
 * switches loading off on completion.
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

public class StopOverListInteractorImpl extends UseCase implements ResponseCallback {
    Controller.StopOver stopOverActivities;
    MainPresenter.PresenterCallBack presenterCallBack;
    private MYCallback mCallback;
    String language;
    SharedPreferences pref;
    String airport;

    public StopOverListInteractorImpl(Retrofit retrofit, String airport, String language, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.language = language;
        this.airport = airport;
        stopOverActivities = retrofit.create(Controller.StopOver.class);
        execute(new StopOverListSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        presenterCallBack.showLoading(true);
        return stopOverActivities.getStopOverList(airport, language);
    }

    @RxLogSubscriber
    private final class StopOverListSubscriber extends DefaultSubscriber<StopOverModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        /**
         * The whole list arrives as one StopOverModel, the same model type the details interactor
         * receives, and is passed on as it is.
         */
        @Override
        public void onNext(StopOverModel stopOverModel) {
            mCallback.success(stopOverModel);
        }
    }
}
