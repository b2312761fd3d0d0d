/*
 * Reservation result with an error block and the reservation details.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;

public class ParkingResrvationModel implements Serializable {

    public Errors error;
    public Reservation reservation;

    public class Errors implements Serializable {
        public String errorcode;
        public String[] errormessages;
    }

    /**
     * Static nested class, unlike the other nested types, so it can be created without an outer
     * instance: new ParkingResrvationModel.Reservation().
     */
    public static class Reservation implements Serializable {
       public String reservtime, starttime, endtime, descriptionweb, description,
               airport,qrcodeimage;
       /**
        * qrcode is an int, while the QR image is the string qrcodeimage.
        */
       public int reservationid,qrcode,amountpaid,amountcalculated;
       public String paymode;

        @Override
        public String toString() {
            // Prints all twelve fields. Numbers are unquoted and strings are quoted.
            return "Reservation{" +
                    "reservationid=" + reservationid +
                    ", qrcode=" + qrcode +
                    ", qrcodeimage='" + qrcodeimage + '\'' +
                    ", reservtime='" + reservtime + '\'' +
                    ", starttime='" + starttime + '\'' +
                    ", endtime='" + endtime + '\'' +
                    ", descriptionweb='" + descriptionweb + '\'' +
                    ", description='" + description + '\'' +
                    ", airport='" + airport + '\'' +
                    ", amountpaid=" + amountpaid +
                    ", amountcalculated=" + amountcalculated +
                    ", paymode='" + paymode + '\'' +
                    '}';
        }
    }




}
