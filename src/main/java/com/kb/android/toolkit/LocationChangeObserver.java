/*
 * Observer attached to the location tracker. Each update carries a Location, moves the map camera
 * to it unless a place is already marked, and refreshes the options menu.
 */
package com.kb.android.toolkit;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.util.Observable;
import java.util.Observer;

/**
 * A tracked location arriving moves the map there while no place is marked.
 */
class LocationChangeObserver implements Observer {
    private final LocationActivity activity;

    LocationChangeObserver(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable tracker, Object arg) {
        final Location location = (Location) arg;
        // googleMap is null until the map is ready, and a marked place keeps the camera where it
        // is.
        if (activity.googleMap != null && !activity.hasMarker()) {
            activity.googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
        // Runs even when the camera stays put, so the menu follows every update.
        activity.invalidateOptionsMenu();
    }
}
