/*
 * Registers this device with the server under its Android ID and forwards the returned
 * DeviceCreationModel, or the error, to mCallback. The constructor creates the Retrofit service
 * and hands execute a subscriber. buildUseCaseObservable reads the ID from system settings and
 * wraps it in a DeviceCreationInput request object.
 */
package com.cytalia.adr.domain.interactors.impl.user;

import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.DeviceCreationModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class DeviceCreationInteractorImpl extends UseCase implements ResponseCallback {

    Controller.DeviceCreation deviceCreation;
    private ResponseCallback.MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    public DeviceCreationInteractorImpl(Retrofit retrofit, ResponseCallback.MYCallback mCallback,
                                        MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = mCallback;
        this.presenterCallBack = presenterCallBack;
        deviceCreation = retrofit.create(Controller.DeviceCreation.class);
        execute(new DeviceCreationSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // presenterCallBack must be an AppCompatActivity, or this cast throws ClassCastException.
        // Its application context supplies the content resolver from which Settings.Secure reads
        // ANDROID_ID.
        String android_id = Settings.Secure.getString((((AppCompatActivity) presenterCallBack).getApplicationContext()).getContentResolver(), Settings.Secure.ANDROID_ID);
        DeviceCreationInput deviceCreationInput = new DeviceCreationInput();
        deviceCreationInput.deviceUserId = android_id;
        return deviceCreation.deviceCreation(deviceCreationInput);
    }

    @RxLogSubscriber
    private final class DeviceCreationSubscriber extends DefaultSubscriber<DeviceCreationModel> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(DeviceCreationModel deviceCreationModel) {
            mCallback.success(deviceCreationModel);
        }
    }
    /**
     * Request object with a single field, deviceUserId, which buildUseCaseObservable fills from
     * the Android ID.
     */
    public class DeviceCreationInput{
        String deviceUserId;
    }
}
