/*
 * Pairs a getter and setter so callers can store and read back a list of assistance service
 * entries.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.AssistanceListModel;

import java.util.ArrayList;

public interface AssistanceCommunicator {

    ArrayList<AssistanceListModel.AirportServices> getAssistanceItems();

    void setAssistanceItems(ArrayList<AssistanceListModel.AirportServices> airportServices);

}
