/*
 * Requests the promotion list for an airport and user in a given language through the Retrofit
 * Promotions service, and reports the PromotionsModel to the caller's MYCallback. The constructor
 * saves its arguments and creates the service proxy before passing a PromotionsSubscriber to
 * execute. buildUseCaseObservable picks one of two getPromotions overloads according to
 * isUserLiked. The subscriber routes results to success and errors to error, and hides loading on
 * completion.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.PromotionsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class PromotionsInteractorImpl extends UseCase implements ResponseCallback {
    Controller.Promotions promotions;
    MainPresenter.PresenterCallBack presenterCallBack;
    private MYCallback mCallback;
    String language, airport, userID;
    boolean isUserLiked;

    /**
     * This field stays 0 and is sent as the third argument in both getPromotions calls.
     */
    int beaconOFF = 0;

    public PromotionsInteractorImpl(Retrofit retrofit, String airport, String userID, boolean isUserLiked, String language, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.userID = userID;
        this.language = language;
        this.airport = airport;
        this.isUserLiked = isUserLiked;
        this.promotions = retrofit.create(Controller.Promotions.class);
        execute(new PromotionsInteractorImpl.PromotionsSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The liked flag is sent only when it is true. With false the shorter overload is used, so
        // that request carries no isUserLiked value at all.
        if (isUserLiked)
            return promotions.getPromotions(airport, userID, beaconOFF, isUserLiked, language);
        else
            return promotions.getPromotions(airport, userID, beaconOFF, language);
    }

    @RxLogSubscriber
    private final class PromotionsSubscriber extends DefaultSubscriber<PromotionsModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(PromotionsModel model) {
            mCallback.success(model);
        }
    }
}
