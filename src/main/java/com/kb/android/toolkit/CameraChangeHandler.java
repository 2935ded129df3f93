/*
 * When the map camera stops moving, asks the location activity to rebuild its options menu.
 */
package com.kb.android.toolkit;

import com.google.android.gms.maps.GoogleMap;

/**
 * The camera settling refreshes the options menu.
 */
class CameraChangeHandler implements GoogleMap.OnCameraIdleListener {
    private final LocationActivity activity;

    CameraChangeHandler(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraIdle() {
        activity.invalidateOptionsMenu();
    }
}
