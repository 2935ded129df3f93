/*
 * Runnable that may be run from any thread: it moves to the UI thread, finishes the current main
 * screen and starts a fresh instance.
 */
package com.WeltaTor.FishingKnots;

import android.content.Intent;

/**
 * Starts the main screen anew on the UI thread, so a new language shows everywhere.
 */
class RelaunchRunnable implements Runnable {
    private final MainActivity activity;

    RelaunchRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The finish and start must run on the UI thread, because activity calls are not made from
        // a background thread.
        activity.runOnUiThread(() -> {
            activity.finish();
            activity.startActivity(new Intent(activity, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        });
    }
}
