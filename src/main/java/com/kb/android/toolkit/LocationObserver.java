/*
 * Observes the location tracker and dismisses the activity's snackbar on every update, whether the
 * fix came from the device or was set by hand; the location passed in is not read.
 */
package com.kb.android.toolkit;

import java.util.Observable;
import java.util.Observer;

/**
 * A location arriving dismisses the "finding your location" snackbar.
 */
class LocationObserver implements Observer {
    private final StandardActivityWithLocation activity;

    LocationObserver(StandardActivityWithLocation activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable tracker, Object location) {
        if (activity.snackbar != null) activity.snackbar.dismiss();
    }
}
