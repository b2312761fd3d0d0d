/*
 * Fetches a user's payment history and passes it to a callback. The constructor creates the
 * Retrofit service, stores the user id and callbacks, then calls execute with an inner subscriber.
 * buildUseCaseObservable returns the service's getUserPaymentHistory observable for the stored
 * user id. The subscriber forwards the ArrayList of BookingHistoryModel to mCallback.success and
 * errors to mCallback.error, and hides the presenter's loading indicator in onCompleted.
 */
package com.cytalia.adr.domain.interactors.impl.user;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.BookingHistoryModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import java.util.ArrayList;

import retrofit2.Retrofit;

import rx.Observable;

public class UserPaymentHistoryInteractorImpl extends UseCase implements ResponseCallback {
    String userId;

    MainPresenter.PresenterCallBack presenterCallBack;
    Controller.UserPaymentHistoryServices userPaymentHistoryServices;
    private MYCallback mCallback;


    public UserPaymentHistoryInteractorImpl(Retrofit retrofitClient, String userId,
                                            MYCallback mCallback,
                                            MainPresenter.PresenterCallBack currentPage) {
        this.mCallback = mCallback;
        this.presenterCallBack = currentPage;
        this.userId = userId;
        this.userPaymentHistoryServices = retrofitClient.create(Controller.UserPaymentHistoryServices.class);
        // The fields are set first, because the observable and the subscriber's callbacks depend
        // on them.
        this.execute(new UserPaymentHistorySubscriber());
    }


    @Override
    protected Observable buildUseCaseObservable() {
        // Unlike the transport interactor, this method does not call showLoading(true). Only
        // onCompleted changes the indicator.
        return userPaymentHistoryServices.getUserPaymentHistory(userId);
    }

    @RxLogSubscriber
    private final class UserPaymentHistorySubscriber extends DefaultSubscriber<ArrayList<BookingHistoryModel>> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);

        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(ArrayList<BookingHistoryModel> bookingHistoryModels) {
            // The whole list arrives in one onNext call and is passed on as is.
            mCallback.success(bookingHistoryModels);
        }
    }
}
