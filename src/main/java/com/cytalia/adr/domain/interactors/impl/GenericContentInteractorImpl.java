/*
 * Fetches a piece of generic content identified by key, language and airport, and delivers the
 * GenericContentModel to MYCallback. Loading state is reported through LoginPresenter's callback,
 * not MainPresenter's. Constructing the object stores the three parameters, creates the
 * GenericContent Retrofit service and calls execute with FaqDetailsSubscriber, which starts the
 * request. buildUseCaseObservable passes key, language and airport in that order, which differs
 * from the constructor's order of language, key and airport.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.GenericContentModel;
import com.cytalia.adr.presentation.presenters.LoginPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class GenericContentInteractorImpl extends UseCase implements ResponseCallback{

    private MYCallback mCallback;
    Controller.GenericContent genaricContent;
    LoginPresenter.PresenterCallBack presenterCallBack;
    String language;
    String key;
    String airport;

    public GenericContentInteractorImpl(Retrofit mRetrofit, String language,String key,String airport, MYCallback mCallback, LoginPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.language = language;
        this.key=key;
        this.airport=airport;
        genaricContent = mRetrofit.create(Controller.GenericContent.class);
        super.execute(new FaqDetailsSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return genaricContent.getGenericContent(key,language,airport);
    }

    @RxLogSubscriber
    private final class FaqDetailsSubscriber extends DefaultSubscriber<GenericContentModel> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable t) {
            mCallback.error(t);
        }

        @Override
        public void onNext(GenericContentModel response) {
            // Loading is shown here before success is called. onCompleted, which runs after the
            // item under the RxJava contract, then hides it again.
            presenterCallBack.showLoading(true);
            mCallback.success(response);
        }
    }
}
