/*
 * Keeps one process-wide current location, fed either by LocationManager fixes or by a place saved
 * by hand, and notifies its Observable observers on every change. A saved place sets custom, which
 * blocks all device fixes until custom is cleared from outside; named saves are also kept in
 * history.
 */
package com.kb.android.toolkit.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.kb.android.toolkit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The device's location over LocationManager, or a place set by hand ("custom").
 */
public final class LocationTracker extends Observable implements LocationListener {
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static LocationTracker instance;

    /**
     * Obtained through the application context, so the singleton holds no activity.
     */
    private final LocationManager manager;
    /**
     * The last value passed to observers, null until the first update.
     */
    public Location location;
    /**
     * Set true by the first update and never cleared here.
     */
    public boolean available;
    /**
     * While true, onLocationChanged drops device fixes.
     */
    public boolean custom;
    /** Named places set by hand, newest last. */
    public final List<Location> history = new ArrayList<>();

    private LocationTracker(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationTracker getInstance(Context context) {
        if (instance == null) instance = new LocationTracker(context.getApplicationContext());
        return instance;
    }

    /**
     * Takes a last known location of the enabled providers.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation(Context context) {
        // Each enabled provider's non-null cached fix goes through onLocationChanged in turn, so
        // observers may hear several updates and the last provider's fix is the one kept; with no
        // cached fixes nothing happens.
        for (final String provider : manager.getProviders(true)) {
            final Location last = manager.getLastKnownLocation(provider);
            if (last != null) onLocationChanged(last);
        }
    }

    @SuppressLint("MissingPermission")
    public void startTracking(Context context) {
        // Delivers a cached fix first so observers need not wait for the first live update.
        requestLocation(context);
        for (final String provider : manager.getProviders(true)) {
            // Requests updates from each enabled provider with a minimum interval of 60000 ms and
            // a minimum distance of 100 m; without the location permission the platform throws
            // SecurityException.
            manager.requestLocationUpdates(provider, 60000L, 100f, this);
        }
    }

    public void saveLocation(double lat, double lng, boolean named) {
        // The provider string "custom" marks places set by hand.
        final Location place = new Location("custom");
        place.setLatitude(lat);
        place.setLongitude(lng);
        // E.g. saveLocation(1.0, 2.0, true) grows history by one and notifies observers with that
        // place; with false only the notification happens.
        if (named) history.add(place);
        custom = true;
        // Calls update directly, because onLocationChanged would drop the place now that custom is
        // true.
        update(place);
    }

    /**
     * A tracked location does not replace a place set by hand.
     */
    @Override
    public void onLocationChanged(Location tracked) {
        if (!custom) update(tracked);
    }

    private void update(Location newLocation) {
        location = newLocation;
        available = true;
        // notifyObservers does nothing unless setChanged was called first, and it clears the flag
        // again after notifying.
        setChanged();
        notifyObservers(newLocation);
    }

    /**
     * Shows that the location is being looked for, until it arrives.
     */
    public static Snackbar createSnackbar(Activity activity, View parent) {
        // LENGTH_INDEFINITE keeps it shown until it is dismissed, which LocationObserver does on
        // the next update.
        final Snackbar snackbar = Snackbar.make(parent, R.string.text_locating, Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
        return snackbar;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
