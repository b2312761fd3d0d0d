/*
 * Holds one parking reservation, an error code and the user's contact data.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;

public class ParkingDetailsModel implements Serializable {

    public Reservation reservation;
    public ErrorCode error;
    public User user;

    public class Reservation implements Serializable {
        /**
         * Boxed Longs, so missing values stay null rather than 0.
         */
        public Long reservationid, amountCalculated;
        public String startTime, endTime, description, descriptionWeb, airport, QRCode,
                reservTime, vehicleType, premium, telepass;
    }

    public class ErrorCode {
        public String errorcode;
    }

    public class User implements Serializable {
        public String email, firstName, surname, phone;
    }
}
