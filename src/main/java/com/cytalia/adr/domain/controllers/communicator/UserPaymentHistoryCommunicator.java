/*
 * Holds a list of booking history entries and also exposes the nested product entries through a
 * getter that has no setter.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.BookingHistoryModel;

import java.util.ArrayList;

public interface UserPaymentHistoryCommunicator {

    ArrayList<BookingHistoryModel> getUserPaymentHistory();

    void setUserPaymentHistory(ArrayList<BookingHistoryModel> userPaymentHistory);

    ArrayList<BookingHistoryModel.Product> getUserProductsPaymentHistory();
}
