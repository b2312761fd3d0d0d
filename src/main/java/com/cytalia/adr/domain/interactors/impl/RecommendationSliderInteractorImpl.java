/*
 * Loads the recommendation slider for a device, language and geo location through the Retrofit
 * RecommendationSliderController, and passes the resulting list of RecommendationSliderModel to
 * the caller's MYCallback. The constructor records its arguments, creates the service proxy and
 * calls execute with a RecommendationSliderSubscriber. Before it reports success, onNext stores a
 * banner count in the UtilitySingleton instance, so that value is already set from the same reply
 * when success runs. Errors go to error, and completion hides the presenter's loading indicator.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.RecommendationSliderModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.ui.activities.UtilitySingleton;

import java.util.ArrayList;

import retrofit2.Retrofit;

import rx.Observable;

public class RecommendationSliderInteractorImpl extends UseCase implements ResponseCallback {
    Controller.RecommendationSliderController recommendationSliderController;
    MainPresenter.PresenterCallBack presenterCallBack;
    private MYCallback mCallback;
    String deviceId, geoLoc, lang;

    public RecommendationSliderInteractorImpl(Retrofit retrofit, String deviceId, String lang, String geoLoc, MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.deviceId = deviceId;
        this.lang = lang;
        this.geoLoc = geoLoc;
        this.recommendationSliderController = retrofit.create(Controller.RecommendationSliderController.class);
        execute(new RecommendationSliderInteractorImpl.RecommendationSliderSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return recommendationSliderController.getRecommendationSlider(deviceId, lang, geoLoc);
    }

    @RxLogSubscriber
    private final class RecommendationSliderSubscriber extends DefaultSubscriber<ArrayList<RecommendationSliderModel>> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(ArrayList<RecommendationSliderModel> recommendationSliderModels) {
            for (int i = 0; i < recommendationSliderModels.size(); i++) {
                for (int j = 0; j < recommendationSliderModels.get(i).ilst.size(); j++) {
                }
                // The count always comes from element 0's ilst, whatever i is, so the same value
                // is written once per element. For example, three sliders whose first has 5 items
                // store 5 three times. An empty list skips the loop, so setNumBanner is not called
                // at all.
                UtilitySingleton.getInstance().setNumBanner(recommendationSliderModels.get(0).ilst.size());
            }
            mCallback.success(recommendationSliderModels);
        }
    }
}
