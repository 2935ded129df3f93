package com.kb.android.toolkit;

import com.google.android.gms.maps.c_2;

/**
 * The camera settling refreshes the options menu.
 */
class CameraChangeHandler implements c_2.OnCameraIdleListener {
    private final LocationActivity activity;

    CameraChangeHandler(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraIdle() {
        activity.invalidateOptionsMenu();
    }
}
