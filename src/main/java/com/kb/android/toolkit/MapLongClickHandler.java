/*
 * Hands a long tap's point to the activity's location prompt with no title and true as the last
 * argument, where a short tap passes false.
 */
package com.kb.android.toolkit;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * A long tap marks that point and offers it as the location.
 */
class MapLongClickHandler implements GoogleMap.OnMapLongClickListener {
    private final LocationActivity activity;

    MapLongClickHandler(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLongClick(LatLng point) {
        activity.promptSetLocation(point, null, true);
    }
}
