/*
 * Sends an unlike request for one entity when constructed and passes the reply to MYCallback. The
 * constructor stores the user id, entity id, entity type and airport code, builds the
 * Controller.LikeItemDetails client and then calls the inherited execute with a new
 * LikeItemDetailsSubscriber. buildUseCaseObservable issues getUnLikeItemDetails on that client
 * with the stored values. An UnLikeItemDetailsModel goes to mCallback.success, an error goes to
 * mCallback.error, and completion switches the presenter's loading indicator off.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.UnLikeItemDetailsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class UnLikeItemDetailsInteractorImpl extends UseCase implements ResponseCallback {

    private ResponseCallback.MYCallback mCallback;

    MainPresenter.PresenterCallBack presenterCallBack;
    Controller.LikeItemDetails LikeItemDetails;
    String userId;
    int entityId;
    String entityType;
    String airportCode;

    public UnLikeItemDetailsInteractorImpl(Retrofit retrofit, final String userId, int entityId,
                                           final String entityType, String dateTime,
                                           final String airportCode, final ResponseCallback.MYCallback myCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = myCallback;
        this.presenterCallBack = presenterCallBack;
        this.userId = userId;
        this.entityId = entityId;
        this.entityType = entityType;
        this.airportCode = airportCode;
        // The unlike call lives on the LikeItemDetails client interface. The client is built
        // before execute so that the request can use it.
        LikeItemDetails = retrofit.create(Controller.LikeItemDetails.class);
        this.execute(new LikeItemDetailsSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The arguments follow the constructor's order: user id, entity id, entity type, airport
        // code.
        return LikeItemDetails.getUnLikeItemDetails(userId, entityId, entityType, airportCode);
    }

    @RxLogSubscriber
    private final class LikeItemDetailsSubscriber extends DefaultSubscriber<UnLikeItemDetailsModel> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(UnLikeItemDetailsModel likeItemDetailsModel) {
            mCallback.success(likeItemDetailsModel);
        }
    }
}
