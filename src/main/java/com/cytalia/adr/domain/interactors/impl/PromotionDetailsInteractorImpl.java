/*
 * Fetches the details of one promotion for an airport, item and user in a given language through
 * the Retrofit PromotionDetails service, and passes the result to the caller's MYCallback. The
 * constructor records its arguments, creates the service proxy, then calls execute with a
 * PromotionDetailsSubscriber. buildUseCaseObservable supplies the request. Each
 * PromotionDetailsModel goes to success and any failure goes to error. Completion switches the
 * presenter's loading indicator off.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.PromotionDetailsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class PromotionDetailsInteractorImpl extends UseCase implements ResponseCallback {
    Controller.PromotionDetails promotionDetails;
    MainPresenter.PresenterCallBack presenterCallBack;
    private MYCallback mCallback;
    String language, airport, itemId, userID;

    /**
     * Nothing in this class changes this field, so every request sends 0 as the third argument of
     * getPromotionDetailsWithBeacon.
     */
    int beaconOFF = 0;

    public PromotionDetailsInteractorImpl(Retrofit retrofit, String airport, String itemId, String userID, String language, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.itemId = itemId;
        this.userID = userID;
        this.language = language;
        this.airport = airport;
        this.promotionDetails = retrofit.create(Controller.PromotionDetails.class);
        execute(new PromotionDetailsInteractorImpl.PromotionDetailsSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Loading is not switched on here; onCompleted only switches it off.
        return promotionDetails.getPromotionDetailsWithBeacon(airport, itemId, beaconOFF, userID, language);
    }

    @RxLogSubscriber
    private final class PromotionDetailsSubscriber extends DefaultSubscriber<PromotionDetailsModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(PromotionDetailsModel model) {
            mCallback.success(model);
        }
    }
}
