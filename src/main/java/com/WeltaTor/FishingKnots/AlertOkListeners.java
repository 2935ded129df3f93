/*
 * Single-constant enum used as a shared click listener that only dismisses the dialog it is
 * attached to.
 */
package com.WeltaTor.FishingKnots;

import android.content.DialogInterface;

/**
 * The daily notice's OK button.
 */
enum AlertOkListeners implements DialogInterface.OnClickListener {
    OK;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
