/*
 * Sends login credentials through a Retrofit service and passes the server's TrueResponse, or the
 * error, to the login presenter's callback. The constructor creates the service and hands execute
 * a LoginSubscriber. buildUseCaseObservable sends the stored LoginModel unchanged.
 */
package com.cytalia.adr.domain.interactors.impl.user;

import android.util.Log;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.TrueResponse;
import com.cytalia.adr.domain.models.sendmodels.LoginModel;
import com.cytalia.adr.presentation.presenters.LoginPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class LoginInteractorImpl extends UseCase implements ResponseCallback {

    Controller.Login login;
    private ResponseCallback.MYCallback mCallback;
    LoginPresenter.PresenterCallBack presenterCallBack;

    LoginModel loginModel;

    public LoginInteractorImpl(Retrofit retrofit, LoginModel loginModel, ResponseCallback.MYCallback mCallback, LoginPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.loginModel = loginModel;
        login= retrofit.create(Controller.Login.class);
        // Started last, after loginModel and both callbacks are set, since the observable and
        // subscriber use them.
        execute(new LoginSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return login.login(loginModel);
    }

    @RxLogSubscriber
    private final class LoginSubscriber extends DefaultSubscriber<TrueResponse> {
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
            // Logs the response message at error level under the tag TrueResponse before
            // forwarding it. Reading msg requires a non-null response.
            Log.e("TrueResponse","Trueresponse: " + trueResponse.msg);
            mCallback.success(trueResponse);
        }
    }
}
