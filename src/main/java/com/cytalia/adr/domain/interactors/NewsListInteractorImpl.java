/*
 * Requests the news list for a language through a Retrofit service and reports it to a callback.
 * The constructor sets its fields and then hands a NewsSubscriber to the inherited execute. The
 * subscriber passes each NewsModel to mCallback.success and errors to mCallback.error, and it
 * hides the loading indicator on completion.
 */
package com.cytalia.adr.domain.interactors;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.NewsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class NewsListInteractorImpl extends UseCase implements ResponseCallback {

    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    String language;
    Controller.NewsList newsList;

    public NewsListInteractorImpl(Retrofit retrofit, String language, ResponseCallback.MYCallback theCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        mCallback = theCallback;
        this.presenterCallBack = presenterCallBack;
        this.language = language;
        newsList = retrofit.create(Controller.NewsList.class);
        // Called after all fields are assigned because buildUseCaseObservable reads them.
        this.execute(new NewsSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {

        // A null language falls back to "IT" and is stored back in the field, so later builds
        // reuse that value.
        if (language == null)
            language = "IT";
        return newsList.getNewsList(language);
    }

    @RxLogSubscriber
    private final class NewsSubscriber extends DefaultSubscriber<NewsModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);

        }

        @Override
        public void onNext(NewsModel newsModel) {
            mCallback.success(newsModel);
        }

    }

}
