/*
 * Stand-in for Google Analytics' tracker. There is no server: send writes each hit it is given
 * to standard output, one line, so a run shows what the game reported.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    private final String mTrackingId;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    /** Nothing is collected here. */
    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    /** Nothing is tracked automatically here. */
    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void send(Map<String, String> params) {
        System.out.println("Analytics " + mTrackingId + ": " + params);
    }
}
