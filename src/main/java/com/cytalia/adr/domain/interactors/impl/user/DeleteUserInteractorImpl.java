/*
 * Deletes a user on the server by sending a UserModel through a Retrofit service. It shows loading
 * while the request is built and passes the returned DeleteUserModel, or the error, to mCallback.
 */
package com.cytalia.adr.domain.interactors.impl.user;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.DeleteUserModel;
import com.cytalia.adr.domain.models.sendmodels.UserModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class DeleteUserInteractorImpl extends UseCase implements ResponseCallback {

    Controller.DeleteUser deleteUser;
    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    UserModel userModel;

    public DeleteUserInteractorImpl(Retrofit retrofit, UserModel userModel, ResponseCallback.MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.userModel = userModel;
        deleteUser = retrofit.create(Controller.DeleteUser.class);
        // Called after every field is set, since buildUseCaseObservable reads both userModel and
        // presenterCallBack.
        execute(new DeleteUserSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Loading is switched on here, when the observable is built, and switched off in
        // DeleteUserSubscriber.onCompleted.
        presenterCallBack.showLoading(true);
        return deleteUser.deleteUser(userModel);
    }

    @RxLogSubscriber
    private final class DeleteUserSubscriber extends DefaultSubscriber<DeleteUserModel> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(DeleteUserModel deleteUserModel) {
            mCallback.success(deleteUserModel);
        }
    }
}
