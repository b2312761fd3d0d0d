/*
 * Sends a like for an entity on behalf of a user and reports to MYCallback whether the server
 * accepted it. The constructor stores userId, entityId, entityType and airportCode, builds the
 * LikeItemDetails Retrofit service and immediately calls execute with its subscriber.
 * buildUseCaseObservable packs those four values into a LikeDetailsItemRequestModel body and posts
 * it. The service emits a Retrofit Response with no body, so the subscriber reduces it to a
 * boolean before calling success.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.LikeDetailsItemRequestModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;

public class LikeItemDetailsInteractorImpl  extends UseCase implements ResponseCallback{

    private MYCallback mCallback;
    Controller.LikeItemDetails LikeItemDetails;
    MainPresenter.PresenterCallBack presenterCallBack;
    String userId;
    int entityId;
    String entityType;
    String airportCode;

    public LikeItemDetailsInteractorImpl(Retrofit mRetrofit, String userId, int entityId,String entityType, String userComment, String airportCode, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.userId = userId;
        this.entityId = entityId;
        this.entityType=entityType;
        this.airportCode=airportCode;
        LikeItemDetails = mRetrofit.create(Controller.LikeItemDetails.class);
        super.execute(new LikeItemDetailsSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable()
    {
        // The request body is built from the stored fields in the order userId, entityId,
        // entityType, airportCode, which matches the model's constructor.
        LikeDetailsItemRequestModel likeDetailsItemRequestModel=new LikeDetailsItemRequestModel(userId,entityId,entityType,airportCode);
        return LikeItemDetails.postLikeItemDetails(likeDetailsItemRequestModel);
    }

    @RxLogSubscriber
    private final class LikeItemDetailsSubscriber extends DefaultSubscriber<Response<Void>> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable t) {
            mCallback.error(t);
        }

        @Override
        public void onNext(Response<Void> response) {
            // isSuccessful is true only for HTTP status codes from 200 to 299. For example, a 404
            // that arrives as a Response yields success(false) instead of a call to error.
            mCallback.success(response.isSuccessful());
        }
    }
}
