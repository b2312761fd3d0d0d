/*
 * Holds one tracked flight as public fields. Most fields are strings, alongside booleans for
 * scheduled and tracked status and a long version. It implements Serializable, and each field is a
 * primitive, a String or a Serializable airport class, so an instance can be serialized whole.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;

public class TrackedBaggageItem implements Serializable {

    public long id;
    public String apt;
    public String ad;
    public String nature;
    public String carrier;
    public String number;
    public String scheduledTime;
    public String terminal;
    public String nas;
    public String gate;
    public String state;
    public String boardingArea;
    public String carrierName;
    public String carrierPhoneNumber;
    public String checkIn;
    public String gateAssignmentHour;
    public String gateOpeningHour;
    public String code;
    /**
     * Kept apart from the boolean scheduled below; nothing in this class keeps the two in step.
     */
    public String isScheduled;
    /**
     * Typed as TrackedFlightItem.AirportApt rather than the AirportApt nested here, so both item
     * classes share one airport type.
     */
    public TrackedFlightItem.AirportApt airportApt;
    public TrackedFlightItem.AirportApt airportRout;
    public boolean scheduled;
    public boolean isTracked;
    public String expectedTime;
    public String effectiveTime;
    public String flightOperativeSharing;
    public boolean flightOperativeSharingRoot;

    public long version;

    /**
     * Has the same five fields as TrackedFlightItem.AirportApt; the airport fields above use that
     * other class, not this one.
     */
    public static class AirportApt implements Serializable {
        public long id;
        public String locality;
        public String name;
        public String iata;
        public String icao;

        @Override
        public String toString() {
            return "AirportApt{" +
                    "id=" + id +
                    ", locality='" + locality +
                    ", name='" + name +
                    ", iata='" + iata +
                    ", icao='" + icao +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Builds a one-line debug text headed flight{. It leaves out carrierPhoneNumber,
        // gateAssignmentHour, gateOpeningHour, code and both flightOperativeSharing fields, and a
        // null value prints as null.
        return "flight{" +
                "id=" + id +
                ", apt='" + apt +
                ", ad='" + ad +
                ", nature='" + nature +
                ", carrier='" + carrier +
                ", number='" + number +
                ", scheduledTime='" + scheduledTime +
                ", terminal='" + terminal +
                ", nas='" + nas +
                ", gate='" + gate +
                ", state='" + state +
                ", boardingArea='" + boardingArea +
                ", carrierName='" + carrierName +
                ", checkIn='" + checkIn +
                ", isScheduled='" + isScheduled +
                ", airportApt='" + airportApt +
                ", airportRout='" + airportRout +
                ", expectedTime='" + expectedTime +
                ", effectiveTime='" + effectiveTime +
                ", version='" + version +
                ", scheduled='" + scheduled +
                ", isTracked='" + isTracked +
                '}';
    }
}
