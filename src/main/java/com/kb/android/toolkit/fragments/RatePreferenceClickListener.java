/*
 * Opens the store page for the hosting activity's own package, so the paid and the free package
 * each open their own page, and returns true to mark the tap handled.
 */
package com.kb.android.toolkit.fragments;

import android.support.v4.app.Fragment;
import android.support.v7.preference.Preference;

import com.kb.android.toolkit.util.AppInfo;

/**
 * The rate entry opens this app's store page.
 */
class RatePreferenceClickListener implements Preference.OnPreferenceClickListener {
    private final Fragment fragment;

    RatePreferenceClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AppInfo.openStorePage(fragment.getActivity(), fragment.getActivity().getPackageName());
        return true;
    }
}
