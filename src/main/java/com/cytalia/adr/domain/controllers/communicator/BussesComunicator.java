/*
 * Getter and setter pair through which a list of bus entries is stored and read back.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.TransportationBusModel;

import java.util.ArrayList;

public interface BussesComunicator {

    ArrayList<TransportationBusModel.BusModel> getBusesItems();

    void setBusesItems(ArrayList<TransportationBusModel.BusModel> busesModels);

}
