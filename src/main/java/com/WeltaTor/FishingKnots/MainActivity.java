package com.WeltaTor.FishingKnots;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.q;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.WeltaTor.FishingKnots.fragments.KnotCategoriesFragment;
import com.WeltaTor.FishingKnots.fragments.KnotDescriptionFragment;
import com.WeltaTor.FishingKnots.fragments.KnotListFragment;
import com.WeltaTor.FishingKnots.fragments.KnotSelectionListener;
import com.WeltaTor.Knots.R;
import com.kb.android.toolkit.AppDialogs;
import com.kb.android.toolkit.StandardActivity;

/**
 * Starts on the category list, or on one category's knot list when the "categoryId" extra is
 * present.
 */
public class MainActivity extends StandardActivity implements KnotSelectionListener {
    @Override
    protected final boolean hasNavigationDrawer() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        // On a restore the alert and the initial fragment set-up are skipped, so a recreated
        // activity shows neither again.
        if (savedInstanceState != null) return;

        // Alert
        if (getResources().getBoolean(R.bool.alert)) {
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // 0 means the alert has never been shown.
            final long aLong = sharedPreferences.getLong("AlertDialog", 0);
            final Long now = System.currentTimeMillis();

            // Show at most once a day
            if (aLong == 0 || (now - aLong) > 86400000L) {
                final android.support.v7.app.c_2.a_2 builder = new android.support.v7.app.c_2.a_2(MainActivity.this);
                builder.a(getString(R.string.alert_title));
                builder.b(getString(R.string.alert_text));
                builder.a(getString(android.R.string.ok), AlertOkListeners.OK);

                final View view = getLayoutInflater().inflate(R.layout.dialog_alert, null);
                final LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_root);

                builder.a(layout);

                // dialog_alert must contain buttons tagged "full-version" and "lite-version";
                // without them, findViewWithTag returns null and setOnClickListener throws.
                Button button = (Button) layout.findViewWithTag("full-version");
                button.setOnClickListener(new FullVersionClickListener(MainActivity.this));

                button = (Button) layout.findViewWithTag("lite-version");
                button.setOnClickListener(new LiteVersionClickListener(MainActivity.this));

                builder.b();

                final SharedPreferences.Editor edit = sharedPreferences.edit();
                // The time is stored after the dialog is shown, so the next 24-hour window counts
                // from this display.
                edit.putLong("AlertDialog", now);
                edit.apply();
            }
        }

        Fragment fragment;

        final Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("categoryId")) {
            fragment = KnotListFragment.newInstance(extras.getLong("categoryId"));

        } else {
            fragment = KnotCategoriesFragment.newInstance();
        }

        final q fragmentTransaction = e_().a();
        fragmentTransaction.a(fragment);
        fragmentTransaction.b();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options, menu);
        return true;
    }

    @Override
    public final String getScreenName() {
        return "main";
    }

    @Override
    public final void onKnotSelected(long id, Fragment fragment) {
        // A category selection opens its knot list, and a knot-list selection opens that knot's
        // description. Selections from any other fragment do nothing.
        if (fragment instanceof KnotCategoriesFragment) {
            e_().a().b(KnotListFragment.newInstance(id)).a("item").b();
        }

        if (fragment instanceof KnotListFragment) {
            e_().a().b(KnotDescriptionFragment.newInstance(id)).a("item").b();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The relaunch runs on a new thread, and only for request code 0 with result 301 while
        // e_().d() is positive.
        if (requestCode == 0 && resultCode == 301) {
            if (e_().d() > 0) {
                new Thread(new RelaunchRunnable(MainActivity.this)).start();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (e_().d() > 0) {
            AppDialogs.showBackDialog(this, remoteConfig);
        }

        super.onBackPressed();
    }
}
