/*
 * Main screen that hosts the knot fragments in one container and moves through them as the user
 * picks items. On first creation it may show a once-a-day alert. It then adds either the category
 * list or, when the launching intent carries a categoryId, that category's knot list.
 * onKnotSelected advances from categories to list to description, pushing each step on the back
 * stack so Back returns to the previous fragment.
 */
package com.WeltaTor.FishingKnots;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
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

public class MainActivity extends StandardActivity implements KnotSelectionListener {
    @Override
    protected final boolean hasNavigationDrawer() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so it is in effect before any view is inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the container's fragment itself, so
        // returning here avoids adding a second one and also skips the alert.
        if (savedInstanceState != null) return;

        // Alert
        if (getResources().getBoolean(R.bool.alert)) {
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            final long lastShown = sharedPreferences.getLong("AlertDialog", 0);
            final Long now = System.currentTimeMillis();

            // Show at most once a day
            if (lastShown == 0 || (now - lastShown) > DateUtils.DAY_IN_MILLIS) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getString(R.string.alert_title));
                builder.setMessage(getString(R.string.alert_text));
                builder.setPositiveButton(getString(android.R.string.ok), AlertOkListeners.OK);

                final View view = getLayoutInflater().inflate(R.layout.dialog_alert, null);
                final LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_root);

                builder.setView(layout);

                Button button = (Button) layout.findViewWithTag("full-version");
                button.setOnClickListener(new FullVersionClickListener(MainActivity.this));

                button = (Button) layout.findViewWithTag("lite-version");
                button.setOnClickListener(new LiteVersionClickListener(MainActivity.this));

                builder.show();

                // The time is saved as soon as the dialog is shown, not when it is closed, so
                // dismissing it still counts for that day.
                final SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putLong("AlertDialog", now);
                edit.apply();
            }
        }

        Fragment fragment;

        final Bundle extras = getIntent().getExtras();
        // The extra is read as a long, and a launching intent with categoryId opens that
        // category's knot list directly instead of the category list.
        if (extras != null && extras.containsKey("categoryId")) {
            fragment = KnotListFragment.newInstance(extras.getLong("categoryId"));

        } else {
            fragment = KnotCategoriesFragment.newInstance();
        }

        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.commit();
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
        // Only the two listed fragment types advance: a category id opens its knot list, and a
        // knot id opens its description. Each replace is added to the back stack under "item", and
        // both onActivityResult and onBackPressed check that stack's count.
        if (fragment instanceof KnotCategoriesFragment) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, KnotListFragment.newInstance(id)).addToBackStack("item").commit();
        }

        if (fragment instanceof KnotListFragment) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, KnotDescriptionFragment.newInstance(id)).addToBackStack("item").commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The relaunch runs on a new thread, and only for request code 0 with result 301 while
        // the back stack is not empty.
        if (requestCode == 0 && resultCode == 301) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                new Thread(new RelaunchRunnable(MainActivity.this)).start();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back dialog is shown only when a fragment is on the back stack. super.onBackPressed
        // still runs afterwards, so the stack is popped in either case.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            AppDialogs.showBackDialog(this, remoteConfig);
        }

        super.onBackPressed();
    }
}
