/*
 * Loads or deletes flight notifications for a set of flight IDs and a device user, choosing the
 * mode from notificationType. A null type loads notifications for the current locale, sends the
 * fixed type "flight", and shows the loading indicator first. A non-null type deletes
 * notifications of that type. Both modes join the IDs into one comma-separated string, and each
 * mode has a subscriber that reports to the MYCallback and hides the indicator on completion.
 */
package com.cytalia.adr.domain.interactors.impl.flight;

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

public class GetNotificationsFlightInteractorImpl extends UseCase implements ResponseCallback {
    private final String[] flightsIDs;
    private final String notificationType;
    String deviceUser;
    Controller.FlightTracked flightTracked;
    private MYCallback mCallback;
    /**
     * Sent as the type on every load request. Delete requests use notificationType instead.
     */
    private String notificationFlightType = "flight";
    MainPresenter.PresenterCallBack presenterCallBack;
    private String currentLocal;

    public GetNotificationsFlightInteractorImpl(Retrofit retrofit, String deviceUser, String[] flightsIDs, MYCallback mCallback, @Nullable String notificationType, String currentLocal, MainPresenter.PresenterCallBack mainPresenter) {
        this.mCallback = mCallback;
        this.presenterCallBack = mainPresenter;
        this.deviceUser = deviceUser;
        this.flightsIDs = flightsIDs;
        this.currentLocal = currentLocal;
        this.notificationType = notificationType;

        flightTracked = retrofit.create(Controller.FlightTracked.class);

        // The subscriber chosen here must match the branch that buildUseCaseObservable takes on
        // the same field.
        if (notificationType==null) {
            mainPresenter.showLoading(true);
            execute(new NotificationsFlightsSubscriber());
        } else {
            execute(new DeleteFlightNotificationSubscriber());

        }


    }

    @Override
    protected Observable buildUseCaseObservable() {
        if (notificationType!=null){
            return flightTracked.deleteNotification(notificationType, getIDsStrings(flightsIDs), deviceUser);

        }
        else
        return flightTracked.getNotificationsFlights(currentLocal,notificationFlightType, getIDsStrings(flightsIDs), deviceUser);

    }

    /**
     * Example: {"101","202"} gives "101,202", {"101"} gives "101", and an empty array gives an
     * empty string. A null array or a null element throws NullPointerException.
     */
    private String getIDsStrings(String[] flightsData) {
        String result = "";
        for (int i = 0; i < flightsData.length; i++) {
            result = result.concat(flightsData[i]);
            if (i < flightsData.length - 1)
                result = result.concat(",");
        }
        // Logs the joined string at debug level each time a request is built.
        Log.d("result", "getIDsStrings() returned: " + result);
        return result;
    }

    @RxLogSubscriber
    private final class NotificationsFlightsSubscriber extends DefaultSubscriber<NotificationsFlightsModel> {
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
     * Reports the fixed string "delete" because the response has no body to pass on.
     */
    @RxLogSubscriber
    private final class DeleteFlightNotificationSubscriber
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
