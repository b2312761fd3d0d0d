/*
 * Creates a user on the server from a SocialModel through the CreateSocialUser service and
 * forwards the server's TrueResponse, or the error, to mCallback. The constructor stores the model
 * and callbacks, creates the service and starts the request with a SocialSubscriber, which hides
 * loading when the stream completes.
 */
package com.cytalia.adr.domain.interactors.impl.user;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.TrueResponse;
import com.cytalia.adr.domain.models.sendmodels.SocialModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class SocialInteractorImpl extends UseCase implements ResponseCallback{

    Controller.CreateSocialUser createSocialUser;
    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    SocialModel socialModel;

    public SocialInteractorImpl(Retrofit retrofit, SocialModel socialModel, ResponseCallback.MYCallback mCallback,
                                MainPresenter.PresenterCallBack presenterCallBack)
    {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.socialModel = socialModel;
        createSocialUser = retrofit.create(Controller.CreateSocialUser.class);
        // Called after socialModel is set, because buildUseCaseObservable passes it to
        // createSocialUser.
        execute(new SocialSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return createSocialUser.createSocialUser(socialModel);
    }


    @RxLogSubscriber
    private final class SocialSubscriber extends DefaultSubscriber<TrueResponse> {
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
            // Forwards the response object as it is; none of its fields are inspected here.
            mCallback.success(trueResponse);
        }
    }
}
