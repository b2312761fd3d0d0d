/*
 * Stand-in for the Piwik Android SDK's TrackHelper (org.piwik.sdk), written for this app from its
 * callers. It is not the library's code. The fluent call the app makes:
 * TrackHelper.track().screen(path).title(title).with(tracker).
 */
package org.piwik.sdk;

public class TrackHelper {

    private TrackHelper() {
    }

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Screen screen(String path) {
        return new Screen(path);
    }

    /** A screen view being built; with(tracker) records it. */
    public static class Screen {
        private final String path;
        private String title;

        Screen(String path) {
            this.path = path;
        }

        public Screen title(String title) {
            this.title = title;
            return this;
        }

        public void with(Tracker tracker) {
            if (tracker == null) throw new NullPointerException("tracker must not be null");
            if (path == null) throw new IllegalArgumentException("screen path must not be null");
            tracker.trackScreen(path, title);
        }
    }
}
