/*
 * Answers the set-location dialog: the positive button drops a marker at the offered position,
 * stores it on the activity and finishes with that place, passing named through; every other
 * button changes nothing.
 */
package com.kb.android.toolkit;

import android.content.DialogInterface;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * OK marks and uses the offered place; No keeps the old one.
 */
class PromptLocationListener implements DialogInterface.OnClickListener {
    private final LocationActivity activity;
    private final boolean named;
    private final LatLng position;
    /**
     * May be null, as both map tap handlers pass none.
     */
    private final CharSequence title;

    PromptLocationListener(LocationActivity activity, boolean named, LatLng position, CharSequence title) {
        this.activity = activity;
        this.named = named;
        this.position = position;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The marker is stored on the activity before finishWithLocation runs, so it is in
            // place by then.
            activity.marker = activity.googleMap.addMarker(new MarkerOptions().position(position));
            activity.finishWithLocation(position, title, named);
        }
    }
}
