/*
 * Fetches the list of countries for a locale through a Retrofit service and delivers it to a
 * callback. The constructor stores the locale, creates the proxy and starts the use case with a
 * CountriesSubscriber. buildUseCaseObservable simply forwards the locale to getCountries.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.CountriesModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class CountriesInteractorImpl extends UseCase implements ResponseCallback {

    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    String locale;
    Controller.Countries countries;

    public CountriesInteractorImpl(Retrofit retrofit, String locale, ResponseCallback.MYCallback theCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        mCallback = theCallback;
        this.presenterCallBack = presenterCallBack;
        this.locale = locale;
        countries = retrofit.create(Controller.Countries.class);
        // Runs after the locale and proxy are set, as the observable is built from them.
        this.execute(new CountriesSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return countries.getCountries(locale);
    }

    @RxLogSubscriber
    private final class CountriesSubscriber extends DefaultSubscriber<List<CountriesModel>> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);

        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);

        }

        @Override
        public void onNext(List<CountriesModel> countriesModels) {
            // The list is passed as a single Object, so the receiver has to cast it back to a
            // list.
            mCallback.success(countriesModels);
        }

    }

}
