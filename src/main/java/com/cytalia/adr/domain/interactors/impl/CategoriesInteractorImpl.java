/*
 * Requests the categories for a category key and language through a Retrofit service and passes
 * the CategoriesModel to a callback. The constructor stores both values, creates the proxy and
 * starts the use case with a CategoriesSubscriber. The subscriber forwards the result to
 * mCallback.success and a failure to mCallback.error, and it hides loading on completion.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.CategoriesModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class CategoriesInteractorImpl extends UseCase implements ResponseCallback {

    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    String language,category;
    Controller.CategoriesList categoriesList;

    public CategoriesInteractorImpl(Retrofit retrofit, String category,String language, ResponseCallback.MYCallback theCallback, MainPresenter.PresenterCallBack presenterCallBack) {
        mCallback = theCallback;
        this.presenterCallBack = presenterCallBack;
        this.category = category;
        this.language = language;
        categoriesList = retrofit.create(Controller.CategoriesList.class);
        // Called after the fields are set because buildUseCaseObservable reads them.
        this.execute(new CategoriesSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // A null category is replaced with an empty string and kept in the field, so the request
        // never receives null for it.
        if (category == null)
            category = "";
        return categoriesList.getCategories(category,language);
    }

    @RxLogSubscriber
    private final class CategoriesSubscriber extends DefaultSubscriber<CategoriesModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);

        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);

        }

        @Override
        public void onNext(CategoriesModel categoriesModel) {
            mCallback.success(categoriesModel);
        }

    }

}
