/*
 * Stand-in for the Piwik Android SDK's Tracker (org.piwik.sdk), written for this app from its
 * callers. It is not the library's code and sends nothing. It keeps, in order, every screen view
 * it was given through TrackHelper (getTrackedScreens and getTrackedScreenPaths are the
 * stand-in's own, for a host or test). Safe to use from any thread.
 */
package org.piwik.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tracker {
    private final String apiUrl;
    private final int siteId;
    private final List<ScreenView> screens = new ArrayList<ScreenView>();

    /** The stand-in's own: a tracker for a site on a Piwik server (neither is contacted). */
    public Tracker(String apiUrl, int siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    /** The stand-in's own: a tracker with no server. */
    public Tracker() {
        this(null, 0);
    }

    public String getAPIUrl() {
        return apiUrl;
    }

    public int getSiteId() {
        return siteId;
    }

    void trackScreen(String path, String title) {
        synchronized (screens) {
            screens.add(new ScreenView(path, title));
        }
    }

    /** The stand-in's own: every screen view so far, oldest first. */
    public List<ScreenView> getTrackedScreens() {
        synchronized (screens) {
            return Collections.unmodifiableList(new ArrayList<ScreenView>(screens));
        }
    }

    /** The stand-in's own: the paths of every screen view so far, oldest first. */
    public List<String> getTrackedScreenPaths() {
        List<String> paths = new ArrayList<String>();
        for (ScreenView s : getTrackedScreens()) paths.add(s.path);
        return paths;
    }

    /** The stand-in's own: forgets the screen views kept so far. */
    public void clearTrackedScreens() {
        synchronized (screens) {
            screens.clear();
        }
    }

    /** The stand-in's own: one screen view, its path and title (title may be null). */
    public static final class ScreenView {
        public final String path;
        public final String title;

        ScreenView(String path, String title) {
            this.path = path;
            this.title = title;
        }

        @Override
        public String toString() {
            return path + (title != null ? " (" + title + ")" : "");
        }
    }
}
