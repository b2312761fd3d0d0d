/*
 * Reports a chosen duration string and stores and reads a list of string items.
 */
package com.cytalia.adr.domain.controllers.communicator;

import java.util.ArrayList;

public interface StopOverDurationsCommunicator {
    void selectCategory(String duration);

    void setCategoriesItems(ArrayList<String> categoriesItems);

    ArrayList<String> getDurationsItems();
}
