/*
 * Holds one parking purchase: times and text as strings, with amountCalculated and reservationid
 * as int, defaulting to 0.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;

public class UserParkingPurchasesModel implements Serializable{

    public String description;
    public String descriptionweb;
    public String starttime;
    public String endtime;
    public String reservtime;
    public int amountCalculated;
    public String QRCode;
    public String vehicleType;
    public int reservationid;
    public String  purchasePendingComplete;

}
