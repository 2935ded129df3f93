/*
 * Static helpers that run a location action now when fine location is granted, or otherwise ask
 * for it with a request code naming that action. The activity passes the permission result back to
 * onRequestPermissionsResult, which resumes the same action on a grant.
 */
package com.kb.android.toolkit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * LocationActivity's location permission: asked for when missing, and the map's my-location
 * layer and the location request follow a grant.
 */
final class LocationHelper {
    /**
     * The two codes tell which action to resume once permission is granted.
     */
    static final int REQUEST_MY_LOCATION = 1;
    static final int REQUEST_LOCATION = 2;

    private LocationHelper() {
    }

    static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    static void askPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
    }

    static void enableMyLocation(LocationActivity activity) {
        if (hasPermission(activity)) activity.enableMyLocation();
        else askPermission(activity, REQUEST_MY_LOCATION);
    }

    static void requestLocation(LocationActivity activity) {
        if (hasPermission(activity)) activity.requestLocation();
        else askPermission(activity, REQUEST_LOCATION);
    }

    static void onRequestPermissionsResult(LocationActivity activity, int requestCode, int[] grantResults) {
        // Only one permission is requested, so the first result decides. An empty array, as when
        // the request is cancelled, or a denial does nothing.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) return;

        // Example: requestLocation without permission asks with code 2, and a grant then calls
        // activity.requestLocation.
        if (requestCode == REQUEST_MY_LOCATION) activity.enableMyLocation();
        else if (requestCode == REQUEST_LOCATION) activity.requestLocation();
    }
}
