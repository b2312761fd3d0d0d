/*
 * Groups two nested callback contracts: one deletes a tracked flight and one deletes a flight
 * notification, and each receives the item and its list position.
 */
package com.cytalia.adr.domain.controllers.communicator;

import com.cytalia.adr.domain.models.NotificationsFlightsModel;
import com.cytalia.adr.domain.models.TrackedFlightItem;

public interface MyAreaFlightsCommunicator {

    interface MyTrackedFlightsCommunicator {
        void deleteTrackFlight(int position, TrackedFlightItem trackedFlightItem);
    }

    interface NotificationFlightsCommunicator {
        void deleteNotificationFlight(int position, NotificationsFlightsModel.NotificationListBean model);
    }
}
