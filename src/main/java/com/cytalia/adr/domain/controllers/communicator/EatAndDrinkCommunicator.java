/*
 * Extends the category contract with a list of points of interest that can be stored, read,
 * opened, or deleted by object and position.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.Poi;

import java.util.ArrayList;

public interface EatAndDrinkCommunicator extends CategoriesCommunicator {
    void setEatAndDrinkItems(ArrayList<Poi> items);

    ArrayList<Poi> getEatAndDrinkItems();

    void openSearchMapResult(Poi poi, int position);

    void deleteItemSelected(Poi poi,int position);

}
