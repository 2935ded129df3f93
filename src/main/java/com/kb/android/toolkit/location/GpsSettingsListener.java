/*
 * Opens the system location settings screen when the dialog's positive button is pressed; the
 * other buttons start nothing.
 */
package com.kb.android.toolkit.location;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * The GPS prompt: the positive button opens the location settings.
 */
public class GpsSettingsListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public GpsSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }
}
