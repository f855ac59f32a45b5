/*
 * Stand-in for Google Analytics' tracker: a sent hit is written to the Android log under the tag
 * "AnalyticsStub", as its fields and the tracker's screen name, and goes nowhere else.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    public static final String TAG = "AnalyticsStub";

    private String mScreenName;

    Tracker() {}

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    /** No advertising id exists here, so the setting changes nothing. */
    public void enableAdvertisingIdCollection(boolean enabled) {}

    public void send(Map<String, String> hit) {
        Log.i(TAG, "hit " + hit + " screen=" + mScreenName);
    }
}
