/*
 * Click listener that opens a store page for a package name held as a string resource. The
 * one-argument constructor picks the paid package, and a subclass can supply another.
 */
package com.WeltaTor.FishingKnots;

import android.app.Activity;
import android.view.View;

import com.WeltaTor.Knots.R;
import com.kb.android.toolkit.util.AppInfo;

/**
 * Opens the full version's store page.
 */
class FullVersionClickListener implements View.OnClickListener {
    private final Activity activity;
    /**
     * Holds a string resource id, not text; getString resolves it only when the click happens.
     */
    private final int packageName;

    FullVersionClickListener(Activity activity) {
        this(activity, R.string.app_package_paid);
    }

    FullVersionClickListener(Activity activity, int packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        AppInfo.openStorePage(activity, activity.getString(packageName));
    }
}
