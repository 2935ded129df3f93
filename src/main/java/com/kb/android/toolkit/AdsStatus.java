/*
 * Stores the ad-removal purchase as the boolean "ads_removed" in the default shared preferences,
 * false until set. AdsManager reads it on every check.
 */
package com.kb.android.toolkit;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Whether "remove ads" was bought.
 */
public final class AdsStatus {
    private static final String KEY = "ads_removed";

    private AdsStatus() {
    }

    public static boolean isAdsRemoved(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY, false);
    }

    public static void setAdsRemoved(Context context, boolean removed) {
        // apply changes the in-memory value at once and writes it to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY, removed).apply();
    }
}
