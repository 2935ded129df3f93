/*
 * Abstract base activity that sets up the shared screen chrome for its subclasses. In onCreate it
 * applies fullscreen and orientation extras from the launching Intent, then loads Firebase remote
 * config, the subclass layout, the toolbar, an optional navigation drawer, the free-version rate
 * prompt and the ads manager, in that order. Back, home, menu-key and navigation-item events all
 * check hasNavigationDrawer(), the fragment back stack and the drawer lock mode to decide between
 * opening the drawer, showing an ad and the default behaviour. remoteConfig and billingProcessor
 * can stay null, so every later use checks them except fetchRemoteConfig.
 */
package com.kb.android.toolkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.kb.android.toolkit.analytics.AnalyticsTracker;
import com.kb.android.toolkit.bus.DataBus;
import com.kb.android.toolkit.menu.NavigationActionHandler;
import com.kb.android.toolkit.rate.AppRateCallback;
import com.kb.android.toolkit.util.AppInfo;
import com.kb.android.toolkit.util.ContextLocaleWrapper;

import hotchemi.android.rate.AppRate;

import java.util.Date;

/**
 * Subclasses supply the screen name, the layout and optionally a drawer. This class receives
 * drawer item clicks through onNavigationItemSelected.
 */
public abstract class StandardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    protected FirebaseRemoteConfig remoteConfig;
    protected NavigationView navigationView;
    protected DrawerLayout drawerLayout;
    /**
     * Stays null unless onCreate creates it; setupNavigationMenu, onActivityResult and onDestroy
     * all check for null before using it.
     */
    BillingProcessor billingProcessor;
    private BillingProcessor.IBillingHandler billingListener = new BillingEventHandler(this);

    @Override
    protected void attachBaseContext(Context base) {
        // The wrapped context is handed to super, so every resource this activity loads goes
        // through ContextLocaleWrapper.
        base = ContextLocaleWrapper.wrap(base);
        super.attachBaseContext(base);
    }

    /**
     * onCreate looks up the drawer menu by this id; a layout that lacks it gets no item listener
     * and no setupNavigationMenu call.
     */
    public static int getNavigationId() {
        return R.id.navigation;
    }

    public abstract String getScreenName();

    /**
     * Defaults to a plain screen with an up arrow; returning true requires R.id.drawer_layout in
     * the layout, because drawerLayout is used without null checks.
     */
    protected boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getIntent().hasExtra("fullscreen")) {
            // Window features have to be requested before any content is added, so this runs ahead
            // of super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // From KitKat on, the navigation bar is hidden in sticky immersive mode; older
            // versions get the plain flag value 8.
            int uiFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : 8;
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(uiFlags);
        }

        if (getIntent().hasExtra("orientation")) {
            final String orientation = getIntent().getStringExtra("orientation");
            int requestedOrientation;

            // Only "portrait" and "landscape" map to a fixed orientation; any other string clears
            // the request to UNSPECIFIED.
            switch (orientation) {
                case "portrait":
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case "landscape":
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                default:
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
            // Skips the call when the orientation already matches, so no needless orientation
            // request is made.
            if (getRequestedOrientation() != requestedOrientation) {
                setRequestedOrientation(requestedOrientation);
            }
        }
        super.onCreate(savedInstanceState);

        if (FirebaseApp.initializeApp(getApplicationContext()) != null) {
            // remote config is used only when Firebase is available

            remoteConfig = FirebaseRemoteConfig.getInstance();

            // The XML defaults let getString return values before any fetch has completed.
            remoteConfig.setDefaults(R.xml.remote_config_defaults);

            // Applies the values from an earlier fetch now; the fetch started below completes
            // asynchronously and hands its result to RemoteConfigListener.
            remoteConfig.activateFetched();

            remoteConfig.fetch().addOnCompleteListener(new RemoteConfigListener(this));
        }
        // The subclass layout must contain R.id.toolbar, which becomes the support action bar.
        setContentView(getLayoutResId());
        setTitle(R.string.app_title);

        String licenseKey = "";
        if (!licenseKey.isEmpty()) {
            billingProcessor = new BillingProcessor(this, licenseKey, billingListener);
        }

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(getNavigationId());
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);
            // Runs after remoteConfig and billingProcessor are assigned, because
            // setupNavigationMenu reads both of them.
            setupNavigationMenu(navigationView);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (hasNavigationDrawer()) {
                // Create ActionBarDrawerToggle button and add it to the toolbar
                ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                        R.string.navigation_open, R.string.navigation_close);
                drawerLayout.addDrawerListener(drawerToggle);
                drawerToggle.syncState();
                // The listener watches the fragment back stack and updates the toolbar navigation
                // when it changes.
                getSupportFragmentManager().addOnBackStackChangedListener(new ToolbarNavigationListener(this, toolbar));

                actionBar.setDisplayHomeAsUpEnabled(true);
                // The menu icon replaces the up arrow, so on drawer screens the home button reads
                // as a drawer opener.
                actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
            } else { // no drawer - just activity header
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        final String activityName = getScreenName();
        final boolean hasNavigation = hasNavigationDrawer();
        // The rate prompt runs only in the free version and only on drawer screens.
        if (!AppInfo.isPaidVersion(this) && hasNavigation) {
            AppRate appRate = AppRate.with(this);
            appRate.setInstallDays(getResources().getInteger(R.integer.app_rate_days_limit));
            appRate.setLaunchTimes(getResources().getInteger(R.integer.app_rate_times_limit));
            appRate.setOnClickButtonListener(new AppRateCallback(activityName, this));

            // remember the install date on the first launch
            final SharedPreferences ratePreferences = getSharedPreferences("android_rate_pref_file", MODE_PRIVATE);
            // A stored value of 0 means no install date has been saved yet, so the date is written
            // once, on the first qualifying launch.
            if (ratePreferences
                    .getLong("android_rate_install_date", 0L) == 0L) {
                SharedPreferences.Editor editor = ratePreferences.edit();
                editor.putLong("android_rate_install_date", new Date().getTime());
                editor.apply();
            }

            // count this launch
            int launchTimes = ratePreferences.getInt("android_rate_launch_times", 0) + 1;
            SharedPreferences.Editor editor = ratePreferences.edit();
            editor.putInt("android_rate_launch_times", launchTimes);
            editor.apply();

            AppRate.showRateDialogIfMeetsConditions(this);
        }

        // remoteConfig is passed even when it is null because Firebase was unavailable.
        AdsManager.init(this, remoteConfig); // init first time
    }

    @Override
    protected void onStart() {
        super.onStart();
        final String screenName = getScreenName();
        // Reports the screen each time the activity becomes visible, not just once on creation.
        AnalyticsTracker.trackScreen(getApplicationContext(), screenName, null);
    }

    @SuppressLint("CheckResult")
    protected void setupNavigationMenu(NavigationView navigationView) {
        final MenuItem menuItem = navigationView.getMenu().findItem(R.id.app_menu_applications);

        if (menuItem != null) {
            if (menuItem.hasSubMenu()) {
                // The observer is tied to this activity's lifecycle and fills the submenu whenever
                // new apps data arrives.
                DataBus.getInstance().appsData.observe(this, result -> DataBus.showApps(this, menuItem, result));

                // The app list comes from the "apps" remote-config key, so nothing is loaded
                // without Firebase.
                if (remoteConfig != null)
                    DataBus.getInstance().loadApps(this.getApplicationContext(),
                            remoteConfig.getString("apps"));
            }
        }

        // Ads removal
        MenuItem removeAdsMenu = navigationView.getMenu().findItem(R.id.app_menu_ads);
        if (removeAdsMenu != null) {
            boolean hasAds = false;
            if (billingProcessor != null && !AdsStatus.isAdsRemoved(this)) {
                removeAdsMenu.setOnMenuItemClickListener(new AdsMenuClickListener(this));
                hasAds = true;
            }

            // When both conditions hold, this listener replaces the billing one, so the paid-app
            // route wins.
            if (getResources().getBoolean(R.bool.adMob) && getString(R.string.app_package_paid).length() > 0) {
                // remove ads by navigating to the paid application
                removeAdsMenu.setOnMenuItemClickListener(new PaidAppMenuListener(this));
                hasAds = true;
            }

            MenuItemCompat.setIconTintList(removeAdsMenu, ContextCompat.getColorStateList(this, R.color.danger_selector));

            // The remove-ads item is shown only when one of the two removal routes set up above
            // applies.
            removeAdsMenu.setVisible(hasAds);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final String screenName = getScreenName();
        final int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            // On drawer screens, home opens the drawer only at the root of the back stack and only
            // when the drawer is unlocked; otherwise it acts as back.
            if (hasNavigationDrawer() && isBackStackEmpty() && drawerLayout.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                drawerLayout.openDrawer(Gravity.START);
                return true;
            }

            onBackPressed();
        }

        // Items not handled by NavigationActionHandler fall through to the default handling; the
        // label records which screen the choice came from.
        return NavigationActionHandler.handle(this, item.getItemId(), "from menu at " + screenName)
                || super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // The drawer closes before the action runs, whichever item was chosen.
        if (drawerLayout.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
            drawerLayout.closeDrawer(Gravity.START);
        }

        // On screens without a drawer, the home item ends the activity.
        if (!hasNavigationDrawer()) {
            if (menuItem.getItemId() == android.R.id.home) {
                finish();
            }
        }

        return NavigationActionHandler.handle(this, menuItem.getItemId(), "from nav at " + getScreenName());
    }

    @Override
    public void onBackPressed() {
        // The ad shows only when back is pressed at the root of the back stack on a screen without
        // a drawer.
        if (!hasNavigationDrawer()) { // ads only for activities without navigation drawer
            if (getSupportFragmentManager().getBackStackEntryCount() == 0)
                AdsManager.showAd(this, remoteConfig);
        }

        // At the root of a drawer screen, the first back press opens a closed, unlocked drawer
        // instead of leaving the screen.
        if (hasNavigationDrawer() && isBackStackEmpty() && !drawerLayout.isDrawerOpen(Gravity.START)) {
            if (drawerLayout.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                drawerLayout.openDrawer(Gravity.START);
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The menu key is consumed in every case; it opens the drawer when it can and never
            // reaches super.
            case KeyEvent.KEYCODE_MENU:
                if (hasNavigationDrawer() && !drawerLayout.isDrawerOpen(Gravity.START)) {
                    if (drawerLayout.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_UNLOCKED) {
                        drawerLayout.openDrawer(Gravity.START);

                        return true;
                    }
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing gets the first chance at the result; an IllegalStateException is logged and the
        // result then goes to super.
        if (billingProcessor != null) try {
            if (billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
                return;
            }
        } catch (IllegalStateException e) {
            Crashlytics.logException(e);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (this.billingProcessor != null) {
            // release the billing service connection
            billingProcessor.release();
        }

        super.onDestroy();
    }

    private boolean isBackStackEmpty() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    public abstract int getLayoutResId();

    /**
     * Activates the latest fetched values; it dereferences remoteConfig without a check, so it is
     * only usable after Firebase initialised in onCreate.
     */
    final void fetchRemoteConfig() {
        remoteConfig.activateFetched();
    }

    /**
     * Returns null when Firebase could not be initialised.
     */
    public final FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }
}
