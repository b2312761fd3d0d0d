/*
 * Fetches the details of one point of interest, identified by airport and numeric id, for a user
 * and language, and delivers the POIDetailsModel to MYCallback. The constructor takes airport
 * first, stores all four values, creates the POIDetails Retrofit service and calls execute with
 * POIDetailsSubscriber, which starts the request immediately. buildUseCaseObservable passes
 * airport, id, userID and language in that order. The subscriber forwards the result to success
 * and failures to error, and it turns off loading on completion.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.POIDetailsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class POIDetailsInteractorImpl  extends UseCase  implements ResponseCallback {
    private MYCallback mCallback;
    Controller.POIDetails poiSearch;
    MainPresenter.PresenterCallBack presenterCallBack;
    int id;
    String userID;
    String language;
    String airport;
    public POIDetailsInteractorImpl(Retrofit mRetrofit,String airport,int id,String userID,String language, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.id=id;
        this.userID=userID;
        this.language=language;
        this.airport=airport;
        poiSearch = mRetrofit.create(Controller.POIDetails.class);
        super.execute(new POIDetailsSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable()
    {
        return poiSearch.getPOIDetails(airport,id,userID,language);
    }

    @RxLogSubscriber
    private final class POIDetailsSubscriber extends DefaultSubscriber<POIDetailsModel> {
        @Override
        public void onCompleted() {
            // Only a completed stream clears the loading indicator. An onError call ends the
            // stream without reaching this method.
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable t) {
            mCallback.error(t);
        }

        @Override
        public void onNext(POIDetailsModel response) {
            mCallback.success(response);
        }
    }

}
