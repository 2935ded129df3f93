package com.kb.android.toolkit.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.h;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.preference.j;
import android.util.DisplayMetrics;
import android.view.Display;

import com.kb.android.toolkit.R;
import com.kb.android.toolkit.StandardActivity;
import com.kb.android.toolkit.data.DataBus;
import com.kb.android.toolkit.preferences.TimePreference;
import com.kb.android.toolkit.preferences.TimePreferenceDialogFragment;
import com.kb.android.toolkit.util.AppInfo;
import com.kb.android.toolkit.util.LanguageChangeListener;

import java.util.Locale;

public class SettingsFragment extends com.takisoft.fix.support.v7.preference.c_2 {
    private SharedPreferences.OnSharedPreferenceChangeListener languageListener;

    @Override
    public final void Q() {
        int resId = R.xml.preferences;
        // Q must run only after the superclass onCreate has set this field; otherwise it throws
        // instead of inflating.
        if (this.a == null) {
            throw new RuntimeException(
                    "This should be called after super.onCreate.");
        }
        PreferenceScreen a = this.a.a(e_3, resId, f());
        j jVar = this.a;
        boolean z = false;
        // A screen is swapped in only if it differs from the current one, and the old one gets m()
        // first. z records whether a swap happened.
        if (a != jVar.c) {
            if (jVar.c != null) {
                jVar.c.m();
            }
            jVar.c = a;
            z = true;
        }
        if (z && a != null) {
            this.c = true;
            // Message 1 is posted only when none is pending, so repeated calls queue no
            // duplicates.
            if (this.d_3 && !this.f_3.hasMessages(1)) {
                this.f_3.obtainMessage(1).sendToTarget();
            }
        }
        final FragmentActivity activity = k();
        languageListener = new LanguageChangeListener(activity);
        // A missing extra counts as true, so the listener is registered unless the launching
        // intent passes false.
        if (k().getIntent().getBooleanExtra("OnLanguageChangeListener", true))

            j.a(k()).registerOnSharedPreferenceChangeListener(languageListener);


        // Show version information
        Preference version = a("version");
        Activity context = k();
        if (version != null) {
            String versionSuffix = "";

            // version_suffix is optional: getIdentifier returns 0 when the resource is absent, and
            // the suffix stays empty.
            int versionSuffixId = context.getResources().getIdentifier(
                    "version_suffix", "string", context.getPackageName());
            if (versionSuffixId != 0) {
                versionSuffix = context.getString(versionSuffixId);
            }

            Display display = context.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = context.getResources().getDisplayMetrics().density;

            // If the package lookup fails, the version preference keeps whatever texts it already
            // had.
            try {
                PackageInfo pInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                // Density is truncated by the int cast. At density 2.0 on a 1080x1920 display,
                // this ends in "2x540x960"; at 2.625 the first field shows 2.
                version.b(String.format(Locale.getDefault(),
                        "%s%s %s, %dx%dx%d",
                        pInfo.versionName, versionSuffix,
                        AppInfo.getBuildDescription(
                                context.getBaseContext()),
                        (int) density,
                        (int) (outMetrics.widthPixels / density),
                        (int) (outMetrics.heightPixels / density)));
                version.a(String.valueOf(AppInfo.getVersionNumber((Context) context)));
            } catch (PackageManager.NameNotFoundException e) {
                // Nevermind
            }
        }

        // Show or hide ads settings
        Preference preference = a("ads");
        if (preference != null) {
            // The ads entry is removed when the adMob flag is off or no paid package name is
            // configured.
            if (!l().getBoolean(R.bool.adMob)
                    || a(R.string.app_package_paid).length() == 0) {

                f().c(preference);
            } else {
                preference.l = new AdsPreferenceClickListener(this);
            }
        }

        // Show other applications

        PreferenceCategory applicationsCategory = (PreferenceCategory) a(
                "applications");

        if (applicationsCategory != null) {
            DataBus.getInstance().applications.observe(this,
                    new ApplicationsObserver(this, applicationsCategory));

            // This cast requires the host activity to be a StandardActivity.
            DataBus.getInstance().updateData(k(), ((StandardActivity) k()).getConfig().getString("apps"));
        }

        Preference share = a("share");
        if (share != null) {
            share.l = new SharePreferenceClickListener(this);
        }

        Preference rate = a("rate");
        if (rate != null) {
            rate.l = new RatePreferenceClickListener(this);
        }
    }

    @Override
    public final void b(Preference preference) {
        h dialogFragment = null;
        if (preference instanceof TimePreference) {
            dialogFragment = TimePreferenceDialogFragment.newInstance(preference.o_2);
        }
        // Only a TimePreference gets the custom dialog. Every other preference falls back to the
        // superclass handling.
        if (dialogFragment != null) {
            dialogFragment.a(this);
            dialogFragment.a(B, "android.support.v7.preference.PreferenceFragment.DIALOG");
        } else {
            super.b(preference);
        }
    }
}
