/*
 * Holds one flight with transit flag, weather, linked points of interest and shared flight
 * numbers. The nested toString methods build a readable dump of the whole object.
 */
package com.cytalia.adr.domain.models;

import java.util.ArrayList;

public class FlightDetailsModel {

    public TrackedFlightItem flight;
    /**
     * isPartOfTransit is not included in toString.
     */
    public boolean isPartOfTransit;
    public Meteo meteo;
    public PoiRef poiRef;
    public ArrayList<SharedFlights> sharedFlights;

    @Override
    public String toString() {
        // Nested objects print through their own toString, and a null one prints as null.
        return "FlightDetailsModel{" +
                "flight='" + flight +
                ", poiRef='" + poiRef +
                ", meteo='" + meteo +
                ", sharedFlights='" + sharedFlights +
                '}';
    }

    /**
     * Two Apt readings, apt and rout, each with temperature and icon strings.
     */
    public class Meteo {
        public Apt apt, rout;

        @Override
        public String toString() {
            return "Meteo{" +
                    "apt='" + apt +
                    ", apt='" + rout +
                    '}';
        }

        /**
         * Inner class of an inner class, so it needs a Meteo instance to be created.
         */
        public class Apt {
            public String temperature;
            public String icon;

            @Override
            public String toString() {
                return "Apt{" +
                        "temperature='" + temperature +
                        ", icon='" + icon +
                        '}';
            }
        }
    }

    /**
     * Three Poi references, each printed through Poi's own toString.
     */
    public class PoiRef {
        public Poi gatePoi;
        public Poi nasPoi;
        public Poi checkInPoi;

        @Override
        public String toString() {
            return "PoiRef{" +
                    "gatePoi='" + gatePoi +
                    ", nasPoi='" + nasPoi +
                    ", checkInPoi='" + checkInPoi +
                    '}';
        }
    }
    /**
     * One shared flight number entry, with carrier code, flight number and carrier name.
     */
    public class SharedFlights{
        public String carrier,number,carrierName;

        @Override
        public String toString() {
            return "SharedFlights{" +
                    "carrier='" + carrier +
                    ", number='" + number +
                    ", carrierName='" + carrierName +
                    '}';
        }
    }
}
