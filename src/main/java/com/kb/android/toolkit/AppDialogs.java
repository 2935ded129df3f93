/*
 * Helpers for dialogs whose message is the remote config's "back_dialog" string.
 */
package com.kb.android.toolkit;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Dialogs whose texts come from the remote config.
 */
public final class AppDialogs {

    private AppDialogs() {
    }

    /**
     * Shows the "back_dialog" text; an empty text, or no remote config, shows nothing.
     */
    public static void showBackDialog(Activity activity, FirebaseRemoteConfig remoteConfig) {
        // A null config is treated like an empty text, so both cases skip the dialog.
        final String text = remoteConfig != null ? remoteConfig.getString("back_dialog") : "";
        if (text.isEmpty()) return;

        // A null listener on the positive button means OK only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
