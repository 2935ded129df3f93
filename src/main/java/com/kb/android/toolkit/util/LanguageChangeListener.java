/*
 * Watches shared preferences for the "language" key; a change to it sets result code 301 and
 * recreates the activity, while changes to other keys do nothing.
 */
package com.kb.android.toolkit.util;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * A new "language" recreates the screen in it and answers 301, so the caller relaunches too.
 */
public class LanguageChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final Activity activity;

    public LanguageChangeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("language".equals(key)) {
            activity.setResult(301);
            activity.recreate();
        }
    }
}
