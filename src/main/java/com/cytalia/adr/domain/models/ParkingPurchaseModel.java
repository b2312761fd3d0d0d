/*
 * Purchase result with an error block, reservation ids, QR code string and booking code.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;

public class ParkingPurchaseModel implements Serializable {

    public Errors error;

    /**
     * reservationID (int) and reservationid (String) are separate fields whose names differ only
     * in case.
     */
    public int reservationID;
    public String qrcode;
    public String reservationid, bkCode;

    @Override
    public String toString() {
        // error prints through Object.toString, since Errors does not override it.
        return "ParkingPurchaseModel{" +
                "error=" + error +
                ", reservationID=" + reservationID +
                ", qrcode='" + qrcode + '\'' +
                ", reservationid='" + reservationid + '\'' +
                ", bkCode='" + bkCode + '\'' +
                '}';
    }

    public class Errors {
        public String errorcode;
        public String[] errormessages;
    }
}
