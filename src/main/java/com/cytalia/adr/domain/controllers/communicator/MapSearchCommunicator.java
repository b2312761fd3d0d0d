/*
 * Extends the category contract with two separate point-of-interest lists, one of results and one
 * of search model entries, each with its own accessors, and with opening a single result.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.Poi;

import java.util.ArrayList;

public interface MapSearchCommunicator extends CategoriesCommunicator {

    ArrayList<Poi> getResultItems();

    void setResultItems(ArrayList<Poi> categoriesItems);

    void openSearchMapResult(Poi poi);

    void setPoiListSearchModel(ArrayList<Poi> poi);

    ArrayList<Poi> getPoiListSearchModel();

}
