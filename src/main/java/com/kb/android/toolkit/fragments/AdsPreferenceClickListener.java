/*
 * Opens the store page of the package named by app_package_paid when the preference is tapped, and
 * returns true so the tap counts as handled.
 */
package com.kb.android.toolkit.fragments;

import android.support.v4.app.Fragment;
import android.support.v7.preference.Preference;

import com.kb.android.toolkit.R;
import com.kb.android.toolkit.util.AppInfo;

/**
 * The ads entry opens the paid app's store page.
 */
class AdsPreferenceClickListener implements Preference.OnPreferenceClickListener {
    private final Fragment fragment;

    AdsPreferenceClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AppInfo.openStorePage(fragment.getActivity(), fragment.getString(R.string.app_package_paid));
        return true;
    }
}
