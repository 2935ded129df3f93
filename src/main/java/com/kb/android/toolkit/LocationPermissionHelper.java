/*
 * Starts location updates on the activity at once when the permission is already held, otherwise
 * asks for it with request code 3 and starts them when that request comes back granted.
 */
package com.kb.android.toolkit;

import android.content.pm.PackageManager;

/**
 * The location permission of a StandardActivityWithLocation: granted, location updates start.
 */
final class LocationPermissionHelper {
    static final int REQUEST_PERMISSION = 3;

    private LocationPermissionHelper() {
    }

    static void requestPermission(StandardActivityWithLocation activity) {
        if (LocationHelper.hasPermission(activity)) activity.startLocationUpdates();
        else LocationHelper.askPermission(activity, REQUEST_PERMISSION);
    }

    static void handlePermissionResult(StandardActivityWithLocation activity, int requestCode, int[] grantResults) {
        // Only the first grant result is checked; an empty array, as when the request is
        // interrupted, or a result for another request code does nothing.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            activity.startLocationUpdates();
        }
    }
}
