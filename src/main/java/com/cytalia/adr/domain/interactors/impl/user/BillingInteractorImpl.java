/*
 * Fetches or updates a user's billing information through a Retrofit service and forwards the
 * result to the caller. The isUpdate flag is fixed at construction and selects both the subscriber
 * handed to execute and the service call built in buildUseCaseObservable. That keeps the emitted
 * type matched to its subscriber: a BillingModel for a fetch, a CustomResponse for an update.
 * Errors go to mCallback.error, and completion hides loading.
 */
package com.cytalia.adr.domain.interactors.impl.user;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.CustomResponse;
import com.cytalia.adr.domain.models.sendmodels.BillingModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class BillingInteractorImpl extends UseCase implements ResponseCallback {

    Controller.Billing billing;
    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    /**
     * Request body for an update; it is not read when isUpdate is false.
     */
    BillingModel billingModel;
    String userId;
    boolean isUpdate;

    public BillingInteractorImpl(Retrofit retrofit, boolean isUpdate, String userId, BillingModel billingModel,
                                 ResponseCallback.MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.billingModel = billingModel;
        this.isUpdate = isUpdate;
        this.userId = userId;
        billing = retrofit.create(Controller.Billing.class);
        // Example: isUpdate true runs updateUserBillingInfo(userId, billingModel) into
        // BillingUpdateSubscriber, and false runs getUserBillingInfo(userId) into
        // BillingSubscriber.
        if(isUpdate)
            execute(new BillingUpdateSubscriber());
        else
            execute(new BillingSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        if(isUpdate)
            return billing.updateUserBillingInfo(userId, billingModel);
        else
            return billing.getUserBillingInfo(userId);
    }

    @RxLogSubscriber
    private final class BillingSubscriber extends DefaultSubscriber<BillingModel> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(BillingModel billingModel) {
            // Passes the fetched model to the callback unchanged. The parameter shadows the outer
            // billingModel field, so the field is not touched here.
            mCallback.success(billingModel);
        }
    }

    @RxLogSubscriber
    private final class BillingUpdateSubscriber extends DefaultSubscriber<CustomResponse> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(CustomResponse customResponse) {
            mCallback.success(customResponse);
        }
    }
}
