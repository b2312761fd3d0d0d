/*
 * Callbacks for a list of car parking reservations: implementers hold the list, go to a
 * reservation's parking screen or its detail view, and handle deletion requests.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.CarParkingReservationModel;

import java.util.ArrayList;

public interface CarParkingReservationsCommunicator {

    /**
     * This overload also carries the item's list position, while the overload at the end of the
     * interface takes the reservation alone.
     */
    void deleteItemSelected(CarParkingReservationModel.CarParkingReservation carParkingReservation,int position);

    void navigateToParkingFragment(CarParkingReservationModel.CarParkingReservation carParkingReservation);

    void setCarParkingReservationsItems(ArrayList<CarParkingReservationModel.CarParkingReservation> carParkingReservations);

    ArrayList<CarParkingReservationModel.CarParkingReservation> getCarParkingReservations();

    void navigateToCarParkingReservationDetails(CarParkingReservationModel.CarParkingReservation carParkingReservation);

    void deleteItemSelected(CarParkingReservationModel.CarParkingReservation carParkingReservation);
}
