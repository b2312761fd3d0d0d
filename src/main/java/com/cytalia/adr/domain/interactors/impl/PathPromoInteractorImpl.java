/*
 * Fetches the path data for one promotion id from the Controller.Path Retrofit service. The
 * constructor stores the id, user and language along with both callbacks, creates the service and
 * starts the request with execute. The PathPromoSubscriber hands the PathPromoModel or the error
 * to mCallback and switches loading off on completion.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.PathPromoModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class PathPromoInteractorImpl extends UseCase implements ResponseCallback {
    Controller.Path path;
    int id;
    private MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    String userId;
    String language;

    public PathPromoInteractorImpl(Retrofit retrofit, int id, String userId, String language, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.id=id;
        this.userId = userId;
        this.language = language;
        path = retrofit.create(Controller.Path.class);
        execute(new PathPromoSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // id is a primitive int, so a value is always sent, and a caller passing 0 sends 0.
        return path.getPathPromo(id,userId,language);
    }

    /**
     * onNext and onError go straight to mCallback, and only onCompleted calls presenterCallBack.
     */
    @RxLogSubscriber
    private final class PathPromoSubscriber extends DefaultSubscriber<PathPromoModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);

        }

        @Override public void onError(Throwable e) {
            mCallback.error(e);

        }

        @Override public void onNext(PathPromoModel s) {
            mCallback.success(s);

        }


    }
}
