/*
 * Getter and setter pair that holds a list of parking entries under tariff-named accessors.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.ParkingListModel;

import java.util.ArrayList;

public interface ParkingListCommunicator {

    ArrayList<ParkingListModel.Parking> getParkingTariffs();

    void setParkingTariffs(ArrayList<ParkingListModel.Parking> parkingTariffs);
}
