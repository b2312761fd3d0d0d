/*
 * Follows the same store, read and open pattern as the stop-over contract, but over the nested
 * Alst type rather than whole stop-over entries.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.StopOverModel;

import java.util.ArrayList;

public interface StopOverDetailsCommunicator {
    void setStopOverItems(ArrayList<StopOverModel.StopOver.Alst> items);

    void openSearchStopOverResult(StopOverModel.StopOver.Alst mewsItem, int position);

    ArrayList<StopOverModel.StopOver.Alst> getStopOverItems();
}
