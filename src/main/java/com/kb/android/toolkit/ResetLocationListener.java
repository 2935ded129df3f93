/*
 * Drops the hand-set place: clearing custom lets the tracker accept device fixes again, then a
 * location is requested and the options menu rebuilt.
 */
package com.kb.android.toolkit;

import android.view.MenuItem;

import com.kb.android.toolkit.location.LocationTracker;

/**
 * Clears the marked place and asks the tracker for the device's location again.
 */
class ResetLocationListener implements MenuItem.OnMenuItemClickListener {
    private final LocationActivity activity;

    ResetLocationListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.marker = null;
        // Must come before requestLocation, since onLocationChanged ignores every fix while custom
        // is true.
        LocationTracker.getInstance(activity).custom = false;
        LocationHelper.requestLocation(activity);
        activity.invalidateOptionsMenu();
        return true;
    }
}
