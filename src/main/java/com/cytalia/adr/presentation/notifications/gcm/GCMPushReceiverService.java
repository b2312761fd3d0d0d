package com.cytalia.adr.presentation.notifications.gcm;

/**
 * Placeholder kept for ApiComponent.inject(GCMPushReceiverService), whose injector is a no-op.
 * Push messages are received by MyFcmListenerService.
 */
public class GCMPushReceiverService {
}
