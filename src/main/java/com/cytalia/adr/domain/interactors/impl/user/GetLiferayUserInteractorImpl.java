/*
 * Fetches a user by ID through a Retrofit service, forwards the GetLiferayUserModel or the error
 * to mCallback, and hides loading when the request completes. The constructor stores the ID and
 * callbacks, creates the service and passes execute a GetLiferayUserSubscriber.
 * buildUseCaseObservable only wraps the single getLiferayUser call.
 */
package com.cytalia.adr.domain.interactors.impl.user;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.GetLiferayUserModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class GetLiferayUserInteractorImpl extends UseCase implements ResponseCallback {

    Controller.GetLiferayUser getLiferayUser;
    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    /**
     * Passed unchanged as the only argument to getLiferayUser.
     */
    String userId;

    public GetLiferayUserInteractorImpl(Retrofit retrofit, String userId, ResponseCallback.MYCallback mCallback,
                                        MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.userId = userId;
        getLiferayUser = retrofit.create(Controller.GetLiferayUser.class);
        // Runs after userId and both callbacks are assigned, because the observable and the
        // subscriber read them.
        execute(new GetLiferayUserSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return getLiferayUser.getLiferayUser(userId);
    }

    @RxLogSubscriber
    private final class GetLiferayUserSubscriber extends DefaultSubscriber<GetLiferayUserModel> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(GetLiferayUserModel getUserModel) {
            mCallback.success(getUserModel);
        }
    }
}
