/*
 * Collects a parking reservation's times, amounts, payer contact, vehicle, promo and notification
 * choices as public fields. It is Serializable so it can be passed whole. Numbers and flags are
 * boxed, apart from isDelete, so most may be left null.
 */
package com.cytalia.adr.domain.models.sendmodels;

import java.io.Serializable;

public class ParkingModel implements Serializable {

    public String reserveTime;
    public String startTime;
    public String endtime;
    /**
     * Boxed Long fields stay null until set rather than defaulting to 0; unboxing a null one into
     * a long throws NullPointerException.
     */
    public Long facilityList;
    public Long amountpaid;
    public Long amountcalculated;
    public String paymode;
    public String firstname;
    public String surname;
    public String email;
    public String phone;
    public String airportCode;
    public String vehicle;
    public String deviceuser;
    public String lang;
    public String telepassCode;
    public String promoid;
    public String promocode;
    public String licenceplate;
    public String telepassPremium;
    /**
     * The Boolean fields commercial, sendmail and sendsms can likewise be null, a third state
     * besides true and false.
     */
    public Boolean commercial;
    public Long reservationid;
    public Boolean sendmail;
    public Boolean sendsms;
    /**
     * The only primitive field, so it is always present and starts false.
     */
    public boolean isDelete = false;

    @Override
    public String toString() {
        // Lists every field, in an order unlike the declarations. Strings are quoted, and Long and
        // Boolean values print bare, a null one as null.
        return "ParkingModel{" +
                "reserveTime='" + reserveTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", facilityList=" + facilityList +
                ", amountpaid=" + amountpaid +
                ", amountcalculated=" + amountcalculated +
                ", paymode='" + paymode + '\'' +
                ", firstname='" + firstname + '\'' +
                ", surname='" + surname + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", commercial=" + commercial +
                ", sendmail=" + sendmail +
                ", sendsms=" + sendsms +
                ", airportCode='" + airportCode + '\'' +
                ", vehicle='" + vehicle + '\'' +
                ", deviceuser='" + deviceuser + '\'' +
                ", lang='" + lang + '\'' +
                ", telepassCode='" + telepassCode + '\'' +
                ", telepassPremium='" + telepassPremium + '\'' +
                ", reservationid=" + reservationid +
                ", licenceplate='" + licenceplate + '\'' +
                ", promocode='" + promocode + '\'' +
                ", promoid='" + promoid + '\'' +
                ", isDelete=" + isDelete +
                '}';
    }
}
