/*
 * Stand-in for the Piwik Android SDK's Tracker (org.piwik.sdk), written for this app from its
 * callers. It is not the library's code and sends nothing: a screen view given through
 * TrackHelper goes no further.
 */
package org.piwik.sdk;

public class Tracker {

    void trackScreen(String path, String title) {
    }
}
