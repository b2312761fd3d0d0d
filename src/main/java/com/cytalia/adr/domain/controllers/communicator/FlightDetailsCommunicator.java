/*
 * Opens an entry identified by an integer token and holds a list of shared flight entries, exposed
 * through category-named accessors.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.FlightDetailsModel;

import java.util.ArrayList;

public interface FlightDetailsCommunicator {
    void open(int token);

    void setCategoriesItems(ArrayList<FlightDetailsModel.SharedFlights> CategoriesItems);

    ArrayList<FlightDetailsModel.SharedFlights> getCategoriesItems();
}
