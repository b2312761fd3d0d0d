/*
 * Searches points of interest through the Controller.POISearch Retrofit service, choosing one of
 * several endpoint overloads depending on which optional filters are set. The constructor stores
 * the filters and both callbacks, creates the service, and calls the inherited execute with a
 * POISearchSubscriber as its final step. buildUseCaseObservable then reads the stored fields to
 * pick the call. Each result or error goes to mCallback, and completion switches the loading
 * indicator off through presenterCallBack.
 */
package com.cytalia.adr.domain.interactors.impl;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.cytalia.adr.domain.controllers.Controller;
import com.cytalia.adr.domain.interactors.base.DefaultSubscriber;
import com.cytalia.adr.domain.interactors.base.ResponseCallback;
import com.cytalia.adr.domain.interactors.base.UseCase;
import com.cytalia.adr.domain.models.POISearchModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;

import retrofit2.Retrofit;

import rx.Observable;

public class POISearchInteractorImpl extends UseCase implements ResponseCallback {
    Controller.POISearch poiSearch;
    String text,area,category;
    String airport,airportSide;
    String userID,language;
    boolean isMap;
    boolean hasPromo;
    String zoomLevel, floor;
    /**
     * Nothing in this class changes this value, so every request from here sends 0 for this
     * parameter.
     */
    int beaconOFF=0;
    private MYCallback mCallback;
    MainPresenter.PresenterCallBack presenterCallBack;

    public POISearchInteractorImpl(Retrofit retrofit, String airport, String category, String text, String area
            ,String airportSide,boolean isMap,String zoomLevel,String floor, String userId, String language,boolean hasPromo,
                                   MYCallback mCallback, MainPresenter.PresenterCallBack presenterCallBack){
        this.mCallback=mCallback;
        this.presenterCallBack=presenterCallBack;
        this.airport=airport;
        this.category=category;
        this.text=text;
        this.area=area;
        this.airportSide=airportSide;
        this.isMap=isMap;
        this.hasPromo=hasPromo;
        this.zoomLevel=zoomLevel;
        this.floor=floor;
        this.userID=userId;
        this.language=language;
        // The service and every filter field are assigned before execute below, so all values the
        // request reads are set when it starts.
        poiSearch = retrofit.create(Controller.POISearch.class);
        execute(new POISearchSubscriber());
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // A null category, or PROMO in any letter case, is sent as an empty string, so the PROMO
        // marker itself never reaches the service. The field is overwritten, so the value stays
        // empty for any later build.
        if(category==null||category.equalsIgnoreCase("PROMO")){
            category="";
        }
        // List mode branches on which of text and area are null. For example, text "gate" with a
        // null area goes to getPOI(airport, category, text, userID, beaconOFF, language).
        if(!isMap) {
            if (text!=null&&area==null) {
                return poiSearch.getPOI(airport, category, text, userID, beaconOFF, language);
            } else if (text!=null&&area!=null) {
                    // With an airport, the side-aware overload also sends airportSide. Without
                    // one, the plain overload is called and receives the null airport.
                    if (airport!=null)
                        return poiSearch.getPOISide(airport, category,text,area,airportSide, userID, beaconOFF, language);
                    else
                        return poiSearch.getPOI(airport, category,text,area,userID, beaconOFF, language);
            } else if(text==null&&area!=null){
                // Area without text follows the same rule: getPOI2 adds airportSide when an
                // airport is set, and getPOI1 is used otherwise.
                if (airport!=null)
                    return poiSearch.getPOI2(airport, category,area,airportSide, userID, beaconOFF, language);
                else
                    return poiSearch.getPOI1(airport, category,area,userID, beaconOFF, language);
            } else {
                    // Neither text nor area is set, so only airport and category narrow the
                    // search.
                    return poiSearch.getPOI(airport, category, userID, beaconOFF, language);
            }
        }else{
            // Map mode ignores text and area. The overload depends on hasPromo and on whether
            // floor is set: hasPromo true with floor "1" calls getPOIMap(airport, category,
            // zoomLevel, floor, true, userID, beaconOFF, language).
            if(hasPromo){
                if(floor==null)
                return poiSearch.getPOIMap(airport,category,zoomLevel,hasPromo,userID, beaconOFF, language);
                else
                    return poiSearch.getPOIMap(airport,category,zoomLevel,floor,hasPromo,userID, beaconOFF, language);
            }else {
                if(floor==null)
                return poiSearch.getPOIMap(airport, category, zoomLevel, userID, beaconOFF, language);
                else
                    return poiSearch.getPOIMap(airport, category, zoomLevel,floor, userID, beaconOFF, language);
            }
        }

    }

    /**
     * Marked for Frodo's Rx logging. onNext forwards the model to mCallback.success and onError
     * forwards the error to mCallback.error. Only onCompleted calls presenterCallBack.
     */
    @RxLogSubscriber
    private final class POISearchSubscriber extends DefaultSubscriber<POISearchModel> {

        @Override
        public void onCompleted() {
            presenterCallBack.showLoading(false);
        }

        @Override public void onError(Throwable e) {
            mCallback.error(e);
        }

        @Override public void onNext(POISearchModel s) {
            mCallback.success(s);
        }


    }
}
