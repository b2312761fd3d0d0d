/*
 * Opens a chosen home menu item and stores the menu list; the setter takes an ArrayList while the
 * getter returns the wider List type.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.HomeMenuItem;

import java.util.ArrayList;
import java.util.List;

public interface HomeMenuCommunicator {
    void openHomeMenuItem(HomeMenuItem homeMenuItem);

    void setHomeMenuItems(ArrayList<HomeMenuItem> homeMenuItems);

    List<HomeMenuItem> getHomeMenuItems();
}
