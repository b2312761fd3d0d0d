/*
 * Holds one tracked flight as public fields: the same set as TrackedBaggageItem plus
 * divertedFlight and three bag fields. It is Serializable, and its nested AirportApt is
 * Serializable too, so an instance with airports attached can be serialized whole.
 */
package com.cytalia.adr.domain.models;

import java.io.Serializable;

public class TrackedFlightItem implements Serializable{

    public long id;
    public String apt;
    /**
     * Present only in this class, and not printed by toString.
     */
    public String divertedFlight;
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
     * String form of scheduled status, held separately from the boolean scheduled; nothing here
     * keeps the two consistent.
     */
    public String isScheduled;
    /**
     * Both airport fields use the nested AirportApt below, which TrackedBaggageItem also uses for
     * its own airports.
     */
    public AirportApt airportApt;
    public AirportApt airportRout;
    public boolean scheduled;
    public boolean isTracked;
    public String expectedTime;
    public String effectiveTime;
    public String flightOperativeSharing;
    public boolean flightOperativeSharingRoot;

    // Bags
    public String bagHandler;
    /**
     * Both bag dates are kept as received strings; no parsing or format check happens in this
     * class.
     */
    public String bagEstimatedDate;
    public String bagEffectiveDate;
    public long version;

    public static class AirportApt implements Serializable{
        public long id;
        public String locality;
        public String name;
        public String iata;
        public String icao;

        @Override
        public String toString() {
            // Prints id and the four strings in declaration order; a null field shows as null.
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
        // Debug text headed flight{ that appends the bag fields at the end. It omits
        // divertedFlight, carrierPhoneNumber, gateAssignmentHour, gateOpeningHour, code and both
        // flightOperativeSharing fields.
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
                ", bagHandler='" + bagHandler +
                ", bagEstimatedDate='" + bagEstimatedDate +
                ", bagEffectiveDate='" + bagEffectiveDate +
                '}';
    }
}
