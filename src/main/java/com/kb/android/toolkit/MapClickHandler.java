package com.kb.android.toolkit;

import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.model.LatLng;

/**
 * A tap on the map offers that point as the location.
 */
class MapClickHandler implements c_2.OnMapClickListener {
    private final LocationActivity activity;

    MapClickHandler(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng point) {
        activity.promptSetLocation(point, null, false);
    }
}
