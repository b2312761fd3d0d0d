/*
 * Loads the districts for a locale and country as a DistrictsModel array and hands it to
 * MYCallback. The constructor stores locale and country, builds the Controller.Districts service
 * with Retrofit and immediately calls execute with DistrictsSubscriber, so the request begins when
 * the object is created. buildUseCaseObservable passes locale and then country. The subscriber
 * reports the array through success and failures through error, and it turns loading off on
 * completion.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.DistrictsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class DistrictsInteractorImpl extends UseCase implements ResponseCallback {
    private MYCallback mCallback;
    Controller.Districts districts;
    MainPresenter.PresenterCallBack presenterCallBack;
    String locale;
    String country;

    public DistrictsInteractorImpl(Retrofit mRetrofit, String locale,String country, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.locale = locale;
        this.country=country;
        districts = mRetrofit.create(Controller.Districts.class);
        super.execute(new DistrictsSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable()
    {
        return districts.getDistricts(locale,country);
    }

    @RxLogSubscriber
    private final class DistrictsSubscriber extends DefaultSubscriber<DistrictsModel[]> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable t) {
            mCallback.error(t);
        }

        @Override
        public void onNext(DistrictsModel[] response) {
            // The whole array arrives as one onNext item and is passed on unchanged, so an empty
            // array still reaches success.
            mCallback.success(response);
        }
    }

}
