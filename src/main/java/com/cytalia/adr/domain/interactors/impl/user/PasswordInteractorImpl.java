/*
 * Sends a forgot-password or change-password request through a Retrofit service and forwards the
 * server's TrueResponse, or the error, to mCallback. isForgot is set once at construction and
 * selects the call in buildUseCaseObservable. Both calls take the same LoginModel and share one
 * PasswordSubscriber, so the callback cannot tell from the result which call ran.
 */
package com.cytalia.adr.domain.interactors.impl.user;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.TrueResponse;
import com.cytalia.adr.domain.models.sendmodels.LoginModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class PasswordInteractorImpl extends UseCase implements ResponseCallback {

    Controller.Password password;
    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    LoginModel loginModel;
    /**
     * True selects forgotPassword, false selects changePassword.
     */
    boolean isForgot;

    public PasswordInteractorImpl(Retrofit retrofit, LoginModel loginModel, boolean isForgot,
                                  ResponseCallback.MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.loginModel = loginModel;
        this.isForgot = isForgot;
        password= retrofit.create(Controller.Password.class);
        execute(new PasswordSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Example: isForgot true sends loginModel to forgotPassword, and false sends the same
        // model to changePassword.
        if(isForgot)
            return password.forgotPassword(loginModel);
        else
            return password.changePassword(loginModel);
    }

    @RxLogSubscriber
    private final class PasswordSubscriber extends DefaultSubscriber<TrueResponse> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(TrueResponse trueResponse) {
            mCallback.success(trueResponse);
        }
    }
}
