package com.WeltaTor.FishingKnots;

import android.app.Activity;
import android.view.View;

import com.WeltaTor.Knots.R;
import com.kb.android.toolkit.util.AppInfo;

/**
 * Opens the lite version's store page.
 */
class LiteVersionClickListener implements View.OnClickListener {
    private final Activity activity;

    LiteVersionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppInfo.openStorePage(activity, activity.getString(R.string.app_package_lite));
    }
}
