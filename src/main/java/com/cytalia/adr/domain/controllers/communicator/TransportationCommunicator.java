/*
 * Getter and setter pair over a list of bus entries, which uses the same element type as the bus
 * contract.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.TransportationBusModel;

import java.util.ArrayList;

public interface TransportationCommunicator {

    ArrayList<TransportationBusModel.BusModel> getTransportation();

    void setTransportation(ArrayList<TransportationBusModel.BusModel> transportation);
}
