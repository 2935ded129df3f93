/*
 * Hands a short tap's point to the activity's location prompt with no title; it differs from the
 * long-tap handler only in passing false as the last argument.
 */
package com.kb.android.toolkit;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * A tap on the map offers that point as the location.
 */
class MapClickHandler implements GoogleMap.OnMapClickListener {
    private final LocationActivity activity;

    MapClickHandler(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng point) {
        activity.promptSetLocation(point, null, false);
    }
}
