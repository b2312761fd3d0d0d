/*
 * Queries points of interest for an airport and category, together with the isLiked flag, a user
 * and a language, and delivers the POISearchModel to MYCallback. The constructor stores the five
 * values, builds the POIFavorites Retrofit service and immediately calls execute with
 * POISearchSubscriber. buildUseCaseObservable passes airport, category, isLiked, userID and
 * language in that order, so the boolean sits third in both the constructor and the call. The
 * subscriber forwards results to success and errors to error, and it hides loading on completion.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.POISearchModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class POIFavoritesInteractorImpl extends UseCase implements ResponseCallback {
    private MYCallback mCallback;
    Controller.POIFavorites poiFavorites;
    MainPresenter.PresenterCallBack presenterCallBack;
    String airport;
    String category;
    String userID;
    String language;
    boolean isLiked;
    public POIFavoritesInteractorImpl(Retrofit mRetrofit, String airport, String category,boolean isLiked, String userID, String language, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.airport=airport;
        this.category=category;
        this.userID=userID;
        this.language=language;
        this.isLiked=isLiked;
        poiFavorites = mRetrofit.create(Controller.POIFavorites.class);
        super.execute(new POISearchSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable()
    {
        return poiFavorites.getPOIfavoites(airport,category,isLiked,userID,language);
    }

    @RxLogSubscriber
    private final class POISearchSubscriber extends DefaultSubscriber<POISearchModel> {
        @Override
        public void onCompleted() {
            // Loading is hidden only when the stream completes. An onError call does not reach
            // this line.
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable t) {
            mCallback.error(t);
        }

        @Override
        public void onNext(POISearchModel response) {
            mCallback.success(response);
        }
    }
}
