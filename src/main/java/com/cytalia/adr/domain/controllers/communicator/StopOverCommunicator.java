/*
 * Stores and returns a list of stop-over entries and opens one search result, given the entry and
 * its position.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.StopOverModel;

import java.util.ArrayList;

public interface StopOverCommunicator {
    void setStopOverItems(ArrayList<StopOverModel.StopOver> items);

    void openSearchStopOverResult(StopOverModel.StopOver poi, int position);

    ArrayList<StopOverModel.StopOver> getStopOverItems();
}
