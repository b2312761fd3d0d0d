/*
 * Looks up an image for a recommendation item by its key through the Retrofit
 * RecommendationItemImageController, and hands the RecommendationItemImage to the caller's
 * MYCallback. The constructor stores the key and builds the service proxy, then passes a
 * RecommendationItemImageSubscriber to execute. buildUseCaseObservable returns getImageByKey for
 * that key. The subscriber forwards results to success and failures to error, and hides the
 * presenter's loading indicator when the stream completes.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.RecommendationItemImage;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class RecommendationItemImageInteractorImpl extends UseCase implements ResponseCallback {
    Controller.RecommendationItemImageController recommendationItemImageController;
    MainPresenter.PresenterCallBack presenterCallBack;
    private MYCallback mCallback;
    String key;

    public RecommendationItemImageInteractorImpl(Retrofit retrofit, String key, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        // The key is set before execute so that the request Observable is built with it.
        this.key = key;
        this.recommendationItemImageController = retrofit.create(Controller.RecommendationItemImageController.class);
        execute(new RecommendationItemImageSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // No loading indicator is switched on before this request; onCompleted only switches it
        // off.
        return recommendationItemImageController.getImageByKey(key);
    }

    @RxLogSubscriber
    private final class RecommendationItemImageSubscriber extends DefaultSubscriber<RecommendationItemImage> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(RecommendationItemImage recommendationItemImage) {
            mCallback.success(recommendationItemImage);
        }
    }
}
