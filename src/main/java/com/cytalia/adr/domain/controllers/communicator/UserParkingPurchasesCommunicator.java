/*
 * Getter and setter pair that holds parking purchase entries, each one a whole model object rather
 * than a nested item type.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.UserParkingPurchasesModel;

import java.util.ArrayList;

public interface UserParkingPurchasesCommunicator {

    ArrayList<UserParkingPurchasesModel> getUserParkingPurchasesReservationModels();

    void setUserParkingPurchasesReservationModels(ArrayList<UserParkingPurchasesModel> userParkingPurchasesReservationModels);
}
