/*
 * Stand-in for Firebase's InstanceIdResult (firebase-iid), written for this app from its callers.
 * It is not the library's code. The result of FirebaseInstanceId.getInstanceId().
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
