/*
 * Fetches a user's parking purchases when constructed and hands them to MYCallback. The
 * constructor stores the user id, builds the Controller.UserParkingPurchases client and calls the
 * inherited execute with a new UserParkingPurchasesSubscriber. buildUseCaseObservable returns the
 * request for that user. The subscriber receives the purchases as one array and passes it to
 * mCallback.success in a single call. It reports a failure to mCallback.error and, on completion,
 * switches the presenter's loading indicator off.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.UserParkingPurchasesModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class UserParkingPurchasesInteractorImpl extends UseCase implements ResponseCallback {

    private ResponseCallback.MYCallback mCallback;

    MainPresenter.PresenterCallBack presenterCallBack;
    Controller.UserParkingPurchases userParkingPurchases;
    String userId;

    public UserParkingPurchasesInteractorImpl(Retrofit retrofit, final String userId,
                                              final ResponseCallback.MYCallback myCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = myCallback;
        this.presenterCallBack = presenterCallBack;
        this.userId = userId;
        userParkingPurchases = retrofit.create(Controller.UserParkingPurchases.class);
        this.execute(new UserParkingPurchasesSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return userParkingPurchases.getUserParkingPurchases(userId);
    }

    @RxLogSubscriber
    private final class UserParkingPurchasesSubscriber extends DefaultSubscriber<UserParkingPurchasesModel[]> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(UserParkingPurchasesModel[] userParkingPurchasesModels) {
            mCallback.success(userParkingPurchasesModels);
        }
    }
}
