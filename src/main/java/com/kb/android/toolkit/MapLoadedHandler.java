/*
 * Sets the activity's mapLoaded flag once the map reports it has finished loading; nothing here
 * ever clears it.
 */
package com.kb.android.toolkit;

import com.google.android.gms.maps.GoogleMap;

/**
 * Marks the map as loaded.
 */
class MapLoadedHandler implements GoogleMap.OnMapLoadedCallback {
    private final MapActivity activity;

    MapLoadedHandler(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.mapLoaded = true;
    }
}
