/*
 * Keeps the toolbar's navigation button in step with the fragment back stack: each change resets
 * the icon and replaces the click listener.
 */
package com.kb.android.toolkit;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;

/**
 * Shows the back arrow while the back stack is not empty, and the menu icon at the root.
 */
class ToolbarNavigationListener implements FragmentManager.OnBackStackChangedListener {
    private final StandardActivity activity;
    private final Toolbar toolbar;

    ToolbarNavigationListener(StandardActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    @Override
    public void onBackStackChanged() {
        // Read once per change and captured by the lambda; e.g. one pushed fragment gives count 1,
        // the arrow, and a tap calls onBackPressed, while count 0 gives the menu icon and opens
        // the drawer.
        final boolean back = activity.getSupportFragmentManager().getBackStackEntryCount() > 0;
        final ActionBar actionBar = activity.getSupportActionBar();
        // Zero restores the theme's default up arrow; without an action bar the icon is left as
        // is, but the listener is still replaced.
        if (actionBar != null) actionBar.setHomeAsUpIndicator(back ? 0 : R.drawable.ic_menu);
        toolbar.setNavigationOnClickListener(v -> {
            if (back) activity.onBackPressed();
            else activity.drawerLayout.openDrawer(Gravity.START);
        });
    }
}
