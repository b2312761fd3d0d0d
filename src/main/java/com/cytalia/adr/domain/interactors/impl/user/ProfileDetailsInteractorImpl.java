/*
 * Loads a profile's details by ID through a Retrofit service, hands the ProfileDetailsModel or the
 * error to the profile details presenter, and hides loading on completion.
 */
package com.cytalia.adr.domain.interactors.impl.user;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.ProfileDetailsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.user.ProfileDetailsPresenterImpl;

import retrofit2.Retrofit;

import rx.Observable;

public class ProfileDetailsInteractorImpl extends UseCase implements ResponseCallback {

    Controller.ProfileDetails profileDetails;
    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;
    String id;

    /**
     * The presenter passed as impl is stored as mCallback, so ProfileDetailsPresenterImpl must be
     * assignable to ResponseCallback.MYCallback. Results and errors go to that presenter, while
     * loading state goes to presenterCallBack.
     */
    public ProfileDetailsInteractorImpl(Retrofit retrofit, String id, ProfileDetailsPresenterImpl impl,
                                        MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = impl;
        this.presenterCallBack = presenterCallBack;
        this.id= id;
        profileDetails = retrofit.create(Controller.ProfileDetails.class);
        execute(new ProfileDetailsSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // id is passed unchanged as the only argument to getProfileDetails.
        return profileDetails.getProfileDetails(id);
    }


    @RxLogSubscriber
    private final class ProfileDetailsSubscriber extends DefaultSubscriber<ProfileDetailsModel> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(ProfileDetailsModel profileDetailsModel) {
            mCallback.success(profileDetailsModel);
        }
    }
}
