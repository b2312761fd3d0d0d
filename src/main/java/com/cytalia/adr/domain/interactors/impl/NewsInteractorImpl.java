/*
 * Loads one news item by id in a given language and hands the NewsModel to MYCallback. The
 * constructor keeps lang and newsId, creates the NewsDetails Retrofit service and starts the
 * request straight away by calling execute with NewsSubscriber. buildUseCaseObservable passes lang
 * before newsId. The subscriber forwards the item to success and any failure to error, and it
 * hides the loading indicator when the stream completes.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.NewsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class NewsInteractorImpl extends UseCase implements ResponseCallback {
    private MYCallback mCallback;
    Controller.NewsDetails newsDetails;
    MainPresenter.PresenterCallBack presenterCallBack;
    String lang;
    String newsId;

    public NewsInteractorImpl(Retrofit mRetrofit, String lang, String newsId, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.lang = lang;
        this.newsId = newsId;
        newsDetails = mRetrofit.create(Controller.NewsDetails.class);
        super.execute(new NewsSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return newsDetails.getNewsDetails(lang, newsId);
    }

    @RxLogSubscriber
    private final class NewsSubscriber extends DefaultSubscriber<NewsModel> {
        @Override
        public void onCompleted() {
            // Completion follows a delivered item, so loading is hidden after success has already
            // run. An error skips this step.
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable t) {
            mCallback.error(t);
        }

        @Override
        public void onNext(NewsModel response) {
            mCallback.success(response);
        }
    }
}
