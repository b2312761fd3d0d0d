/*
 * Loads or deletes baggage notifications for a set of flights and a device user, depending on
 * whether a notification type is given. A null type loads notifications for the current locale and
 * shows the loading indicator first, while a non-null type deletes notifications of that type. For
 * either request, the flight IDs are joined into one comma-separated string. Each mode has its own
 * subscriber, and both report to the MYCallback and hide the loading indicator on completion only.
 */
package com.cytalia.adr.domain.interactors.impl.baggage.notification;

import android.support.annotation.Nullable;
import android.util.Log;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.NotificationsFlightsModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;

public class GetNotificationBaggageInteractorImpl extends UseCase implements ResponseCallback {
    /**
     * Read by buildUseCaseObservable, so both are assigned in the constructor before execute is
     * called.
     */
    private final String[] flightsIDs;
    private final String notificationType;
    String deviceUser;
    Controller.NotificationBaggage notificationBaggage;
    private ResponseCallback.MYCallback mCallback;
    private String notificationBaggageType = "baggageNotifications";
    MainPresenter.PresenterCallBack presenterCallBack;
    private String currentLocal;

    public GetNotificationBaggageInteractorImpl(Retrofit retrofit, String deviceUser, String[] flightsIDs, MYCallback mCallback, @Nullable String notificationType, String currentLocal, MainPresenter.PresenterCallBack mainPresenter) {
        this.mCallback = mCallback;
        this.presenterCallBack = mainPresenter;
        this.deviceUser = deviceUser;
        this.flightsIDs = flightsIDs;
        this.currentLocal = currentLocal;
        this.notificationType = notificationType;

        notificationBaggage = retrofit.create(Controller.NotificationBaggage.class);

        // Null selects the load mode, and only that mode shows the loading indicator here. The
        // subscriber chosen must match the branch that buildUseCaseObservable takes on the same
        // field.
        if (notificationType==null) {
            mainPresenter.showLoading(true);
            execute(new NotificationsBaggageSubscriber());
        } else {
            execute(new DeleteBaggageNotificationSubscriber());

        }


    }

    @Override
    protected Observable buildUseCaseObservable() {
        if (notificationType!=null){
            return notificationBaggage.deleteNotification(notificationType, getIDsStrings(flightsIDs), deviceUser);

        }
        else
        return notificationBaggage.getNotificationsBaggage(currentLocal,getIDsStrings(flightsIDs), deviceUser);

    }

    /**
     * Joins the IDs with commas and no trailing comma. {"A1","B2","C3"} gives "A1,B2,C3", a single
     * ID gives itself, and an empty array gives an empty string. A null array throws
     * NullPointerException on length, and a null element throws it on concat.
     */
    private String getIDsStrings(String[] baggageDropOffData) {
        String result = "";
        for (int i = 0; i < baggageDropOffData.length; i++) {
            result = result.concat(baggageDropOffData[i]);
            // The separator is added after every element except the last.
            if (i < baggageDropOffData.length - 1)
                result = result.concat(",");
        }
        Log.d("result", "getIDsStrings() returned: " + result);
        return result;
    }
    @RxLogSubscriber
    private final class NotificationsBaggageSubscriber extends DefaultSubscriber<NotificationsFlightsModel> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(NotificationsFlightsModel notifications) {
            mCallback.success(notifications);
        }
    }
    /**
     * The delete response carries no body, so onNext reports the fixed string "delete" instead of
     * a payload.
     */
    @RxLogSubscriber
    private final class DeleteBaggageNotificationSubscriber
            extends DefaultSubscriber<Response<Void>> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }
        @Override
        public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override
        public void onNext(Response<Void> notifications) {
            mCallback.success("delete");
        }
    }
}
