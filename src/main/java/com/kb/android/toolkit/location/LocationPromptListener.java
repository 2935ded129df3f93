/*
 * Starts the location picking screen built by createPickIntent for this package, so the picked
 * place returns to the calling activity's onActivityResult under request code 10502.
 */
package com.kb.android.toolkit.location;

import android.app.Activity;
import android.view.View;

import com.kb.android.toolkit.LocationActivity;

/**
 * The "set location" action: picks a place on the map screen for request 10502.
 */
public class LocationPromptListener implements View.OnClickListener {
    private final Activity activity;

    public LocationPromptListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(LocationActivity.createPickIntent(activity.getPackageName()), 10502);
    }
}
