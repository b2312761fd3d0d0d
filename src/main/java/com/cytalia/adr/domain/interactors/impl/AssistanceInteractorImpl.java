/*
 * Loads the assistance list for an airport and language through a Retrofit service and reports it
 * to a callback. The loading indicator is switched on in the constructor, right before execute,
 * and the subscriber switches it off again on both completion and error. Successful items go to
 * mCallback.success and failures to mCallback.error.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.AssistanceListModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class AssistanceInteractorImpl extends UseCase implements ResponseCallback {

    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    String language,airport;
    Controller.AdrAssistanceList assistanceList;

    public AssistanceInteractorImpl(Retrofit retrofit, String airport, String language, ResponseCallback.MYCallback theCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        mCallback = theCallback;
        this.presenterCallBack = presenterCallBack;
        this.language = language;
        this.airport = airport;
        assistanceList = retrofit.create(Controller.AdrAssistanceList.class);
        // Shown before the use case starts, so the indicator is visible for the whole request.
        presenterCallBack.showLoading(true);
        this.execute(new AssistanceSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {

        return assistanceList.getAssistanceList(airport,language);
    }

    @RxLogSubscriber
    private final class AssistanceSubscriber extends DefaultSubscriber<AssistanceListModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);

        }

        @Override
        public void onError(Throwable e) {
            // Loading is hidden before the error callback runs, so the indicator does not stay on
            // after a failed request.
            presenterCallBack.showLoading(false);
            mCallback.error(e);

        }

        @Override
        public void onNext(AssistanceListModel assistanceListModel) {
            mCallback.success(assistanceListModel);
        }

    }

}
