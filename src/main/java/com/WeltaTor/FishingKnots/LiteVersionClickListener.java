/*
 * Reuses the store-page listener but passes the lite package resource instead of the paid one.
 */
package com.WeltaTor.FishingKnots;

import android.app.Activity;

import com.WeltaTor.Knots.R;

/**
 * Opens the lite version's store page.
 */
class LiteVersionClickListener extends FullVersionClickListener {

    LiteVersionClickListener(Activity activity) {
        super(activity, R.string.app_package_lite);
    }
}
