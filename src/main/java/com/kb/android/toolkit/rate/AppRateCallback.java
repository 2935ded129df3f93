/*
 * Logs each rate dialog button press as a "rate" event whose action is the screen name, a space
 * and the button number as given, e.g. "main 1"; it keeps the application context rather than the
 * one passed in.
 */
package com.kb.android.toolkit.rate;

import android.content.Context;

import com.kb.android.toolkit.analytics.AnalyticsTracker;

import hotchemi.android.rate.OnClickButtonListener;

/**
 * Tracks the button chosen in the rate dialog.
 */
public class AppRateCallback implements OnClickButtonListener {
    private final String screenName;
    private final Context context;

    public AppRateCallback(String screenName, Context context) {
        this.screenName = screenName;
        this.context = context.getApplicationContext();
    }

    @Override
    public void onClickButton(int which) {
        AnalyticsTracker.trackEvent(context, "rate", screenName + " " + which);
    }
}
