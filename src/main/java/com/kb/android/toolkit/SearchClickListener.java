/*
 * Launches the place picker for a result, which arrives in the activity's onActivityResult under
 * request code 4892, so that method must check the same number.
 */
package com.kb.android.toolkit;

import android.view.View;

import com.google.android.gms.location.places.ui.PlacePicker;

/**
 * Opens the place picker; its result comes back as request 4892.
 */
class SearchClickListener implements View.OnClickListener {
    private final LocationActivity activity;

    SearchClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new PlacePicker.IntentBuilder().build(activity), 4892);
    }
}
