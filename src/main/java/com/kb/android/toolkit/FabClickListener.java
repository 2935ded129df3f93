/*
 * Accept button for the location screen.
 */
package com.kb.android.toolkit;

import android.view.View;

/**
 * Accept: finishes with the marked place; without a marker, the result set so far stands.
 */
class FabClickListener implements View.OnClickListener {
    private final LocationActivity activity;

    FabClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With a marker, its position is passed to finishWithLocation. finish then runs in every
        // case, so without a marker the screen closes with whatever result was set earlier.
        if (activity.hasMarker()) activity.finishWithLocation(activity.marker.getPosition(), null, true);
        activity.finish();
    }
}
