/*
 * Builds the settings screen from an XML preference resource and wires up its optional entries:
 * version, ads, applications, share and rate are each looked up by key and handled only when
 * present. The version entry gets a summary made of the version name, an optional suffix, a build
 * description and the screen density and size. The ads entry is either removed or given a click
 * listener. The applications category is filled by an observer of shared app data, which is then
 * loaded from a remote config string. Time preferences open a custom dialog fragment that targets
 * this fragment.
 */
package com.kb.android.toolkit.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.kb.android.toolkit.R;
import com.kb.android.toolkit.StandardActivity;
import com.kb.android.toolkit.bus.DataBus;
import com.kb.android.toolkit.preferences.TimePreference;
import com.kb.android.toolkit.preferences.TimePreferenceDialogFragment;
import com.kb.android.toolkit.util.AppInfo;
import com.kb.android.toolkit.util.LanguageChangeListener;

import java.util.Locale;

public class SettingsFragment extends PreferenceFragmentCompat {
    /**
     * Kept in a field because shared preferences hold their change listeners only weakly, so a
     * listener held only in a local variable could be collected.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener languageListener;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);
        final FragmentActivity activity = getActivity();
        languageListener = new LanguageChangeListener(activity);
        // The extra defaults to true, so the language listener is registered unless the launching
        // intent explicitly passes false.
        if (getActivity().getIntent().getBooleanExtra("OnLanguageChangeListener", true))

            PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(languageListener);


        // Show version information
        Preference version = findPreference("version");
        Activity context = getActivity();
        if (version != null) {
            String versionSuffix = "";

            // getIdentifier returns 0 when no string with this name exists, and then the suffix
            // stays empty.
            int versionSuffixId = context.getResources().getIdentifier(
                    "version_suffix", "string", context.getPackageName());
            if (versionSuffixId != 0) {
                versionSuffix = context.getString(versionSuffixId);
            }

            Display display = context.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            // Example: a density of 2.0 with 1080x1920 pixels gives "2x540x960". The cast
            // truncates, so a density of 2.625 shows as 2 but still divides the sizes exactly.
            float density = context.getResources().getDisplayMetrics().density;

            try {
                PackageInfo pInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                version.setSummary(String.format(Locale.getDefault(),
                        "%s%s %s, %dx%dx%d",
                        pInfo.versionName, versionSuffix,
                        AppInfo.getBuildDescription(
                                context.getBaseContext()),
                        (int) density,
                        (int) (outMetrics.widthPixels / density),
                        (int) (outMetrics.heightPixels / density)));
                version.setTitle(String.valueOf(AppInfo.getVersionNumber(context)));
            } catch (PackageManager.NameNotFoundException e) {
                // Nevermind
            }
        }

        // Show or hide ads settings
        Preference preference = findPreference("ads");
        if (preference != null) {
            // The ads entry stays only when AdMob is enabled and a paid package name is set. If
            // either condition fails, the entry is removed from the screen.
            if (!getResources().getBoolean(R.bool.adMob)
                    || getString(R.string.app_package_paid).length() == 0) {

                getPreferenceScreen().removePreference(preference);
            } else {
                preference.setOnPreferenceClickListener(new AdsPreferenceClickListener(this));
            }
        }

        // Show other applications

        PreferenceCategory applicationsCategory = (PreferenceCategory) findPreference(
                "applications");

        if (applicationsCategory != null) {
            DataBus.getInstance().appsData.observe(this,
                    new ApplicationsObserver(this, applicationsCategory));

            // The cast requires the host activity to be a StandardActivity, and the remote config
            // value under "apps" is what gets loaded.
            DataBus.getInstance().loadApps(getActivity(), ((StandardActivity) getActivity()).getRemoteConfig().getString("apps"));
        }

        Preference share = findPreference("share");
        if (share != null) {
            share.setOnPreferenceClickListener(new SharePreferenceClickListener(this));
        }

        Preference rate = findPreference("rate");
        if (rate != null) {
            rate.setOnPreferenceClickListener(new RatePreferenceClickListener(this));
        }
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        // Only TimePreference gets a custom dialog here. Every other dialog preference falls
        // through to the base class.
        DialogFragment dialogFragment = null;
        if (preference instanceof TimePreference) {
            dialogFragment = TimePreferenceDialogFragment.newInstance(preference.getKey());
        }
        if (dialogFragment != null) {
            dialogFragment.setTargetFragment(this, 0);
            // Uses the same tag string that the support preference library uses for its own
            // preference dialogs.
            dialogFragment.show(getFragmentManager(), "android.support.v7.preference.PreferenceFragment.DIALOG");
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }
}
