/*
 * Opens an entry by integer token and stores and reads a list of category strings.
 */
package com.cytalia.adr.domain.controllers.communicator;

import java.util.ArrayList;

public interface MainRecyclerViewCommunicator {
    void open(int token);

    void setCategoriesItems(ArrayList<String> categoriesItems);

    ArrayList<String> getCategoriesItems();
}
