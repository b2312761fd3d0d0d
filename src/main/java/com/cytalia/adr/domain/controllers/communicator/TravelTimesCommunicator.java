/*
 * Stores and returns a list of travel time paths through a setter and getter.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.TravelTimesModel;

import java.util.ArrayList;

public interface TravelTimesCommunicator
{
    ArrayList<TravelTimesModel.Path> getTravelTimes();

    void setTravelTimes(ArrayList<TravelTimesModel.Path> travelTimes);
}
