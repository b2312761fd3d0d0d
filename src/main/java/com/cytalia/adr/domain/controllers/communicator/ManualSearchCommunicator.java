/*
 * Callbacks for a manual flight search: they open a found flight, optionally with a timestamp,
 * track a flight at a list position, report a chosen date timestamp with a string selector, and
 * hold the result list.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.TrackedFlightItem;

import java.util.ArrayList;

public interface ManualSearchCommunicator {
    void openFlightDetails(TrackedFlightItem flightItem);

    void setDatePicker(long dateTimeStamp, String whichOne);

    void openFlightDetailsToLink(TrackedFlightItem flightItem, long timeStamp);

    void setFlightList(ArrayList<TrackedFlightItem> flightListSearch);

    ArrayList<TrackedFlightItem> getFlightList();

    void trackFlight(int position, TrackedFlightItem trackedFlightItem);

    void notifybinfingFinshed(int position);
}
