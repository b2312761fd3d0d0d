/*
 * Searches flights and hands the resulting list to the MYCallback, picking one of several service
 * endpoints based on which search fields are non-null. The constructor shows the loading
 * indicator, checks whether the free-text search holds only words, and starts the request. execute
 * is overridden so the request runs on the IO scheduler and results are observed on the Android
 * main thread. The subscriber hides the indicator on both completion and error.
 */
package com.cytalia.adr.domain.interactors.impl.flight;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.TrackedFlightItem;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FlightSearchInteractorImpl extends UseCase implements ResponseCallback {
    private final String scheduleTime;
    /**
     * True only when airportRoutLocalityLike consists of letters, spaces, periods, apostrophes or
     * hyphens. It stays false when that text is null.
     */
    private boolean allLetters = false;
    String ad, apt, airportRoutLocalityLike, scheduledDate, airportRoutIata, carrier, number, language;
    Controller.FlightSearch flightSearch;
    private MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    public FlightSearchInteractorImpl(Retrofit retrofit, String scheduledDate,
                                      String apt, String ad, String airportRoutLocalityLike,
                                      String airportRoutIata, String carrier, String number, String scheduleTime, String language, MYCallback callback, MainPresenter.PresenterCallBack presenterCallBack) {
        this.mCallback = callback;
        this.presenterCallBack = presenterCallBack;
        this.scheduledDate = scheduledDate;
        this.apt = apt;
        this.ad = ad;
        this.airportRoutLocalityLike = airportRoutLocalityLike;
        this.airportRoutIata = airportRoutIata;
        this.carrier = carrier;
        this.number = number;
        this.scheduleTime = scheduleTime;
        this.language = language;
        // The spinner is shown before the request, and FlightListSubscriber hides it on
        // completion or error.
        presenterCallBack.showLoading(true);
        flightSearch = retrofit.create(Controller.FlightSearch.class);
        if (airportRoutLocalityLike != null)
            allLetters = Pattern.matches("^[\\p{L} .'-]+$", airportRoutLocalityLike);
        execute(new FlightListSubscriber());
    }

    @Override
    public void execute(Subscriber UseCaseSubscriber) {
        // The subscription is kept in the inherited field. debounce drops any item that another
        // follows within one second.
        subscription = buildUseCaseObservable()
                .debounce(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UseCaseSubscriber);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Precedence works in three steps. A carrier together with a number wins. Otherwise, if
        // any of the locality text, IATA code or ad is present, the route branches apply. If all
        // three are null, only date and apt are sent.
        if (number != null && carrier != null)
            return flightSearch.getFlightByScannedFlightNumber(scheduledDate, apt, ad, carrier, number, language);
        else if (!(airportRoutLocalityLike == null && airportRoutIata == null) || (ad != null))
            if (airportRoutLocalityLike == null && airportRoutIata == null) {
                if (scheduleTime == null)
                    return flightSearch.getFlightlistByScheduleDateAndAptAndAd(scheduledDate, apt, ad, language);
                else
                    return flightSearch.getFlightsToBeLinkedWithScheduleTime(scheduledDate, apt, ad, scheduleTime, language);

            } else if (airportRoutLocalityLike != null && airportRoutIata == null)
                if (allLetters)
                    if (scheduleTime == null)
                        return flightSearch.getFlightlistByScheduleDateAndAptAndAdAndSearchText(scheduledDate, apt, ad, airportRoutLocalityLike, language);
                    else
                        return flightSearch.getFlightsToBeLinkedWithScheduleTimeAndScheduleDateAndAptAndAdAndSearchText(scheduledDate, apt, ad, scheduleTime, airportRoutLocalityLike, language);
                else if (scheduleTime == null)
                    return flightSearch.getFlightlistByScheduleDateAndAptAndAdAndFlightNumber(scheduledDate, apt, ad, airportRoutLocalityLike, language);
                else
                    return flightSearch.getFlightsToBeLinkedWithScheduleTimeAndScheduleDateAndAptAndAdAndFlightNumber(scheduledDate, apt, ad, scheduleTime, airportRoutLocalityLike, language);

            else if (airportRoutLocalityLike == null && airportRoutIata != null)
                return flightSearch.getFlightlist1(scheduledDate, apt, ad, airportRoutIata, language);
            else
                return flightSearch.getFlightlist(scheduledDate, apt, ad, airportRoutLocalityLike, airportRoutIata, language);
        else
            return flightSearch.getFlightlistByScheduleDateAndApt(scheduledDate, apt, language);
    }

    @RxLogSubscriber
    private final class FlightListSubscriber extends DefaultSubscriber<ArrayList<TrackedFlightItem>> {
        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            // Hiding the indicator on error as well as on completion keeps it from staying visible
            // after a failed search.
            presenterCallBack.showLoading(false);
            mCallback.error(e);

        }

        @Override
        public void onNext(ArrayList<TrackedFlightItem> flights) {
            mCallback.success(flights);

        }
    }

}
