/*
 * Passes only the "start" bus event to analytics as category "app", which logs "event app: start";
 * every other event is ignored.
 */
package com.kb.common.app.listeners;

import android.arch.lifecycle.Observer;
import android.content.Context;

import com.kb.android.toolkit.analytics.AnalyticsTracker;

/**
 * Tracks the app's start.
 */
public class AppStartListener implements Observer<String> {
    private final Context context;

    public AppStartListener(Context context) {
        this.context = context;
    }

    @Override
    public void onChanged(String event) {
        if ("start".equals(event)) AnalyticsTracker.trackEvent(context, "app", event);
    }
}
