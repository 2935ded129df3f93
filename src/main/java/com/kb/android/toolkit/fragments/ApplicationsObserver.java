/*
 * Rebuilds a preference category from each apps list the bus publishes: the old entries are
 * removed, then one preference per app is added in list order, each click opening that app's store
 * page.
 */
package com.kb.android.toolkit.fragments;

import android.arch.lifecycle.Observer;
import android.support.v4.app.Fragment;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;

import com.kb.android.toolkit.bus.DataBus;
import com.kb.android.toolkit.util.AppInfo;

import java.util.List;

/**
 * Fills the applications category with one entry per app, each opening its store page.
 */
class ApplicationsObserver implements Observer<List<DataBus.App>> {
    private final Fragment fragment;
    private final PreferenceCategory category;

    ApplicationsObserver(Fragment fragment, PreferenceCategory category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public void onChanged(List<DataBus.App> apps) {
        // Without this, every new emission would append to the previous entries.
        category.removeAll();
        for (final DataBus.App app : apps) {
            final Preference preference = new Preference(category.getContext());
            preference.setTitle(app.name);
            // Captures the app of this iteration; an empty list leaves the category with no
            // entries.
            preference.setOnPreferenceClickListener(p -> {
                AppInfo.openStorePage(fragment.getActivity(), app.packageName);
                return true;
            });
            category.addPreference(preference);
        }
    }
}
