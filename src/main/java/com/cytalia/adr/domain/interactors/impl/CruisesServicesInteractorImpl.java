/*
 * Fetches the cruises-services summary for one service id and language through a Retrofit-built
 * SettingsSummaryController, and forwards the result to MYCallback. The constructor stores its
 * inputs, creates the service and then passes its subscriber to execute, so creating an instance
 * is what starts the call. buildUseCaseObservable reads the stored serviceId and language. The
 * subscriber sends each item to success and any failure to error, and it hides the loading
 * indicator on completion.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.SettingsSummaryModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class CruisesServicesInteractorImpl extends UseCase implements ResponseCallback {
    private final String serviceId;
    private MYCallback mCallback;
    Controller.SettingsSummaryController settingsSummaryController;
    MainPresenter.PresenterCallBack presenterCallBack;
    String language;

    public CruisesServicesInteractorImpl(Retrofit mRetrofit, String language, String serviceId, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.language = language;
        this.serviceId = serviceId;
        // Retrofit generates the implementation of this interface from its annotations. It is
        // assigned before execute because buildUseCaseObservable dereferences it.
        settingsSummaryController = mRetrofit.create(Controller.SettingsSummaryController.class);
        super.execute(new SetingsSummarySubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return settingsSummaryController.getCruisesServices(serviceId, language);
    }

    @RxLogSubscriber
    private final class SetingsSummarySubscriber extends DefaultSubscriber<SettingsSummaryModel> {
        @Override
        public void onCompleted() {
            // Under the RxJava contract, onCompleted follows a successful stream but never an
            // error, so showLoading(false) is not reached when onError fires.
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable t) {
            mCallback.error(t);
        }

        @Override
        public void onNext(SettingsSummaryModel response) {
            mCallback.success(response);
        }
    }
}
