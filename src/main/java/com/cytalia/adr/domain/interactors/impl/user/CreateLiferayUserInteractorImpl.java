/*
 * Creates or updates a user through the CreateLiferayUser service and reports the server's
 * TrueResponse to the login presenter's callback. isUpdate decides in buildUseCaseObservable which
 * of the two models is sent. Both calls feed the same CreateLiferaySubscriber, which forwards the
 * response or the error to mCallback and hides loading on completion.
 */
package com.cytalia.adr.domain.interactors.impl.user;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.TrueResponse;
import com.cytalia.adr.domain.models.sendmodels.CreateLiferayUserModel;
import com.cytalia.adr.domain.models.sendmodels.UpdateLiferayUserModel;
import com.cytalia.adr.presentation.presenters.LoginPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class CreateLiferayUserInteractorImpl extends UseCase implements ResponseCallback {

    Controller.CreateLiferayUser createLiferayUser;
    private ResponseCallback.MYCallback mCallback;
    LoginPresenter.PresenterCallBack presenterCallBack;

    /**
     * Only one of these two models is read, depending on isUpdate; the other is never passed to
     * the service.
     */
    CreateLiferayUserModel createLiferayUserModel;
    UpdateLiferayUserModel updateLiferayUserModel;
    boolean isUpdate;

    public CreateLiferayUserInteractorImpl(Retrofit retrofit, CreateLiferayUserModel createLiferayUserModel, UpdateLiferayUserModel updateLiferayUserModel,
                                           boolean isUpdate, ResponseCallback.MYCallback mCallback, LoginPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        this.createLiferayUserModel = createLiferayUserModel;
        this.isUpdate = isUpdate;
        this.updateLiferayUserModel = updateLiferayUserModel;
        createLiferayUser = retrofit.create(Controller.CreateLiferayUser.class);
        // A single subscriber serves both branches because both service calls are handled as
        // emitting a TrueResponse.
        execute(new CreateLiferaySubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Example: isUpdate true sends updateLiferayUserModel to updateLiferayUser, and false
        // sends createLiferayUserModel to createLiferayUser.
        if(isUpdate)
            return createLiferayUser.updateLiferayUser(updateLiferayUserModel);
        else
            return createLiferayUser.createLiferayUser(createLiferayUserModel);
    }

    @RxLogSubscriber
    private final class CreateLiferaySubscriber extends DefaultSubscriber<TrueResponse> {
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
            mCallback.success(trueResponse);
        }
    }
}
