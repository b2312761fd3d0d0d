/*
 * Opens a detail by integer token and stores and returns a list of strings.
 */
package com.cytalia.adr.domain.controllers.communicator;

import java.util.ArrayList;

public interface InAirportDetailsCommunicator {
        void openInAirportDetail(int token);

        void setItems(ArrayList<String> items);

        ArrayList<String> getItems();
}
