/*
 * Stand-in for Google Analytics, which no registry here serves: only the members that the app
 * calls. Its trackers write each sent hit to the Android log instead of sending it.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private GoogleAnalytics() {}

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /** A new tracker; the configuration resource is not read by this stand-in. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
