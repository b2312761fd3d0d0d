/*
 * Loads weather information for an airport in a given language when constructed and reports it
 * through MYCallback. The constructor stores the airport code and language, builds the
 * Controller.WeatherInfoController client and calls the inherited execute with a new
 * WeatherInfoSubscriber. buildUseCaseObservable passes the airport code first and the language
 * second to getWeatherInfo. A WeatherInfoModel reaches mCallback.success, a failure reaches
 * mCallback.error, and completion turns the presenter's loading indicator off.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.WeatherInfoModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class WeatherInfoInteractorImpl extends UseCase implements ResponseCallback {

    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    Controller.WeatherInfoController weatherInfoController;
    String airportCode;
    String lang;

    public WeatherInfoInteractorImpl(Retrofit retrofit, final String airportCode, final String lang,
                                     final ResponseCallback.MYCallback myCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = myCallback;
        this.presenterCallBack = presenterCallBack;
        this.airportCode = airportCode;
        this.lang = lang;
        // The client is built after both request values are stored and before execute, so
        // buildUseCaseObservable finds everything it reads.
        weatherInfoController = retrofit.create(Controller.WeatherInfoController.class);
        this.execute(new WeatherInfoSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return weatherInfoController.getWeatherInfo(airportCode, lang);
    }

    @RxLogSubscriber
    private final class WeatherInfoSubscriber extends DefaultSubscriber<WeatherInfoModel> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        /**
         * The parameter shares its name with the WeatherInfoModel type. Inside this method, the
         * name used as a value refers to the argument.
         */
        @Override
        public void onNext(WeatherInfoModel WeatherInfoModel) {
            mCallback.success(WeatherInfoModel);
        }
    }
}
