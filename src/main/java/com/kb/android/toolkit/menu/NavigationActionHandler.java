/*
 * Maps a clicked menu item id to its screen, starting the map directly or settings for a result,
 * and logs a "navigation" event labelled with the caller's source only for the ids it handles.
 */
package com.kb.android.toolkit.menu;

import android.app.Activity;
import android.content.Intent;

import com.kb.android.toolkit.MapActivity;
import com.kb.android.toolkit.R;
import com.kb.android.toolkit.SettingsActivity;
import com.kb.android.toolkit.analytics.AnalyticsTracker;

/**
 * Runs the drawer's and the options menu's map and settings items.
 */
public final class NavigationActionHandler {

    private NavigationActionHandler() {
    }

    /**
     * Returns true when the item was handled.
     */
    public static boolean handle(Activity activity, int itemId, String source) {
        if (itemId == R.id.app_menu_map) {
            activity.startActivity(new Intent(activity, MapActivity.class));
        } else if (itemId == R.id.app_menu_settings) {
            // Request 0: the settings screen answers 301 after a language change.
            activity.startActivityForResult(SettingsActivity.createSettingsIntent(activity.getPackageName()), 0);
        } else {
            // Unknown ids return before tracking, so the caller can fall back to its own handling.
            return false;
        }
        AnalyticsTracker.trackEvent(activity, "navigation", source);
        return true;
    }
}
