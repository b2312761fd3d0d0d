/*
 * Opens a detail by integer token and keeps a plain list of strings.
 */
package com.cytalia.adr.domain.controllers.communicator;

import java.util.ArrayList;

public interface InAirportCommunicator {
        void openInAirportDetail(int token);

        void setItems(ArrayList<String> items);

        ArrayList<String> getItems();
}
