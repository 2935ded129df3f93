/*
 * Opens the store page for the package named by the app_package_paid string when the menu item is
 * clicked.
 */
package com.kb.android.toolkit;

import android.app.Activity;
import android.view.MenuItem;

import com.kb.android.toolkit.util.AppInfo;

/**
 * Removes ads by opening the paid app's store page.
 */
class PaidAppMenuListener implements MenuItem.OnMenuItemClickListener {
    private final Activity activity;

    PaidAppMenuListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        AppInfo.openStorePage(activity, activity.getString(R.string.app_package_paid));
        // True tells the menu the click was consumed.
        return true;
    }
}
