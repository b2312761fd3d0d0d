/*
 * Fetches the side-menu counters for an id in a given language through the Retrofit Counters
 * service, and returns the list of CounterModel.ResourceObject to the caller's MYCallback. The
 * constructor stores its arguments and creates the service proxy, then calls execute with a
 * SideMenuCounterSubscriber. buildUseCaseObservable turns the presenter's loading indicator on and
 * chooses between two getCounters overloads according to userId. The subscriber sends results to
 * success and errors to error, and turns loading off on completion.
 */
package com.cytalia.adr.domain.interactors.impl;

import android.content.SharedPreferences;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.CounterModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import java.util.ArrayList;

import retrofit2.Retrofit;

import rx.Observable;

public class SideMenuCounterInteractorImpl extends UseCase implements ResponseCallback {
    Controller.Counters counters;
    MainPresenter.PresenterCallBack presenterCallBack;
    private MYCallback mCallback;
    String language, id, userId;
    SharedPreferences pref;

    public SideMenuCounterInteractorImpl(Retrofit retrofit, String id, String userId, String language, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.language = language;
        this.id = id;
        this.userId = userId;
        counters = retrofit.create(Controller.Counters.class);
        execute(new SideMenuCounterSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        presenterCallBack.showLoading(true);
        // A userId is sent only when it is non-null and is not "-1", compared without regard to
        // letter case. For null or "-1" the overload without a user is called, so a request never
        // carries those values.
        if (userId != null && !userId.equalsIgnoreCase("-1"))
            return counters.getCounters(id, userId, language);
        else
            return counters.getCounters(id, language);
    }

    @RxLogSubscriber
    private final class SideMenuCounterSubscriber extends DefaultSubscriber<ArrayList<CounterModel.ResourceObject>> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(ArrayList<CounterModel.ResourceObject> outputEntity) {
            mCallback.success(outputEntity);
        }
    }
}
