/*
 * Pairs a flight string with a deviceUser string.
 */
package com.cytalia.adr.domain.models.sendmodels;

public class TrackFlightModel {

    public String flight;
    public String deviceUser;

    /**
     * Takes deviceUser first and flight second, the reverse of the field order.
     */
    public TrackFlightModel(String deviceUser, String flight) {
        this.flight = flight;
        this.deviceUser = deviceUser;
    }
}
