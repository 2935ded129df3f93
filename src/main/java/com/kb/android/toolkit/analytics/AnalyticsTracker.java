/*
 * Writes analytics at info level under the tag "Analytics"; trackEvent("app", "start") logs "event
 * app: start", the exact text a test looks for. The context and params arguments are not read.
 */
package com.kb.android.toolkit.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * No analytics SDK is served, so screen views and events go to the Android log.
 */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static void trackScreen(Context context, String screenName, Bundle params) {
        Log.i("Analytics", "screen " + screenName);
    }

    public static void trackEvent(Context context, String category, String action) {
        Log.i("Analytics", "event " + category + ": " + action);
    }
}
