/*
 * Holds process-wide values in one lazily created instance: a banner count starting at 0, a list
 * of airport services and a connectivity-dialog flag, each with a plain getter and setter.
 */
package com.cytalia.adr.presentation.ui.activities;

import com.cytalia.adr.domain.models.InAirportModel;

import java.util.List;

public class UtilitySingleton {

    private int numBanner;
    private static UtilitySingleton sInstance;
    private List<InAirportModel.AirportServices> inAirportModelList;
    private boolean showDialogConnettivita;

    private UtilitySingleton() {
         numBanner=0;
    }


    public int  getNumBanner() {
        return numBanner;
    }

    public void setNumBanner(int numBanner) {
        this.numBanner = numBanner;
    }

    public List<InAirportModel.AirportServices> getInAirportModelList() {
        return inAirportModelList;
    }

    public void setInAirportModelList(List<InAirportModel.AirportServices> inAirportModelList) {
        this.inAirportModelList = inAirportModelList;
    }

    public boolean isShowDialogConnettivita() {
        return showDialogConnettivita;
    }

    public void setShowDialogConnettivita(boolean showDialogConnettivita) {
        this.showDialogConnettivita = showDialogConnettivita;
    }

    /**
     * The first call creates the instance with numBanner 0 and a null list; every later call
     * returns that same object.
     */
    public static UtilitySingleton getInstance(){
            if(sInstance == null){
                sInstance = new UtilitySingleton();
            }
        return sInstance;
    }
}
