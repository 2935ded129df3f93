package com.kb.android.toolkit;

import com.google.android.gms.maps.c_2;

/**
 * Marks the map as loaded.
 */
class MapLoadedHandler implements c_2.OnMapLoadedCallback {
    private final MapActivity activity;

    MapLoadedHandler(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.mapLoaded = true;
    }
}
