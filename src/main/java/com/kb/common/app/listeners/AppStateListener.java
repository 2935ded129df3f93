/*
 * Tracks the "foreground" and "background" bus events as category "app"; "start" and any other
 * value are ignored, as AppStartListener handles "start".
 */
package com.kb.common.app.listeners;

import android.arch.lifecycle.Observer;
import android.content.Context;

import com.kb.android.toolkit.analytics.AnalyticsTracker;

/**
 * Tracks the app going to the foreground and to the background.
 */
public class AppStateListener implements Observer<String> {
    private final Context context;

    public AppStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onChanged(String event) {
        if ("foreground".equals(event) || "background".equals(event)) {
            AnalyticsTracker.trackEvent(context, "app", event);
        }
    }
}
