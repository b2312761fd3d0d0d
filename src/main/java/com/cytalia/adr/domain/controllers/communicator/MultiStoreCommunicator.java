/*
 * Reports a selected multistore id of a point of interest, or a cancellation.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.Poi;

public interface MultiStoreCommunicator {
    void selectStore(Poi.Attributes.MultistoreIds multiStoreShopId);

    void cancel();
}
