/*
 * Holds a list of parking reservations.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;
import java.util.ArrayList;

public class CarParkingReservationModel implements Serializable {


    public ArrayList<CarParkingReservation> reservation;

    public class CarParkingReservation implements Serializable {

        /**
         * reservationid is a long here, while ParkingResrvationModel stores it as an int.
         */
        public long reservationid;
        public String startTime, endTime, description, descriptionWeb, airport, QRCode,
                reservTime, vehicleType, premium, purchasePendingComplete, telepass;
        /**
         * The only numeric amount. Time and flag values are strings.
         */
        public int amountCalculated;

    }


}
