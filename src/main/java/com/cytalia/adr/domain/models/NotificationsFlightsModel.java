package com.cytalia.adr.domain.models;

import java.util.List;

/**
 * Notification log of the tracked flights or baggage. Each entry carries the notification type and
 * the flight it is about.
 */
public class NotificationsFlightsModel {

    private List<NotificationListBean> notificationList;

    public List<NotificationListBean> getNotificationList() {
        return notificationList;
    }

    public static class NotificationListBean {

        private String notificationType;

        private TrackedFlightItem resourceContent;

        public String getNotificationType() {
            return notificationType;
        }

        public TrackedFlightItem getResourceContent() {
            return resourceContent;
        }
    }
}
