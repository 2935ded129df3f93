/*
 * Drives the toolkit's activities under Robolectric and checks only what they visibly do: the
 * intents they start, their result codes, the dialogs and snackbars they show, the preferences
 * they write, the map state they set and the lines they log. Every screen is opened through start,
 * which idles the main looper after setup so that posted work, such as SupportMapFragment's
 * onMapReady or a dialog show, has run before any assertion. The default preferences are shared
 * between the tests and the screens: tests seed keys such as language and read back time and
 * custom location. Static state that outlives a test is either reset by reflection (AppRate,
 * LocationTracker) or compared relative to its starting value (InterstitialAd.shownCount).
 */
package com.kb.android.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.WeltaTor.FishingKnots.MainActivity;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.model.LatLng;
import com.kb.android.toolkit.location.LocationTracker;
import com.kb.android.toolkit.preferences.TimePreference;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The toolkit's screens: the base screen through MainActivity (drawer) and SettingsActivity (no
 * drawer), the settings, the map, location picking and a location-aware screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolkitTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The screens read and write these same default preferences, so a value committed here before
     * start is already visible to them during setup.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * Pick-mode intent for LocationActivity, shared by the location tests;
     * tapAndAcceptReturnThePlace proves it resolves to that class.
     */
    private final Intent pick = LocationActivity.createPickIntent(context.getPackageName());
    /**
     * Result data in the shape PlacePicker.getPlace reads: the place name plus lat 3.0 and lng
     * 4.0, so a handled pick shows up as longitude 4.
     */
    private final Intent place = new Intent().putExtra("place_name", "Pier").putExtra("place_lat", 3.0).putExtra("place_lng", 4.0);
    /**
     * One key-down event for KEYCODE_MENU, passed straight to onKeyDown rather than dispatched
     * through the window.
     */
    private final KeyEvent menuKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // the daily notice has been seen today
        preferences.edit().putLong("AlertDialog", System.currentTimeMillis()).commit();
        // setup() runs create, start, post-create, resume and makes the window visible.
        final ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private String resolved(Intent intent) {
        // Asks the package manager which activity would receive the intent, so manifest routing is
        // tested and not just the component field; if nothing matches, resolveActivity returns
        // null and the test fails with a NullPointerException.
        return context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    private static String nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls yield
        // consecutive starts; the data string is e.g. a market details link.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void homeBackAndMenuKeyOpenTheDrawerAtRoot() {
        // A fresh MainActivity for each of the three inputs, since a drawer left open by one input
        // would change what the next one does.
        for (int way = 0; way < 3; way++) {
            final MainActivity activity = start(MainActivity.class, null).get();
            // One-element array because the anonymous listener can only capture effectively final
            // locals; any drawer state change counts as the drawer starting to open.
            final boolean[] opening = {false};
            activity.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerStateChanged(int state) {
                    opening[0] = true;
                }
            });
            if (way == 0) activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            if (way == 1) activity.onBackPressed();
            if (way == 2) activity.onKeyDown(KeyEvent.KEYCODE_MENU, menuKey);
            assertTrue("way " + way, opening[0]);
        }
    }

    @Test
    public void drawerItemsAppsAndRemoveAds() {
        final MainActivity activity = start(MainActivity.class, null).get();
        final Menu menu = activity.navigationView.getMenu();
        activity.onNavigationItemSelected(menu.findItem(R.id.app_menu_map));
        // The map item starts MapActivity with an explicit component.
        assertEquals(MapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onNavigationItemSelected(menu.findItem(R.id.app_menu_settings));
        // Settings is started for result with request code 0; its target is checked through
        // resolved, which also covers an intent that names no component.
        final org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, settings.requestCode);
        assertEquals(SettingsActivity.class.getName(), resolved(settings.intent));

        final Menu apps = menu.findItem(R.id.app_menu_applications).getSubMenu();
        // Second entry of the applications submenu; invoke runs the item's own click handling,
        // which starts that app's market details link.
        assertEquals("Knots Lite", apps.getItem(1).getTitle());
        ((MenuItemImpl) apps.getItem(1)).invoke();
        assertEquals("market://details?id=com.WeltaTor.KnotsLite", nextStarted(activity));

        // The remove-ads item is visible while ads are on; invoking it opens the paid app's store
        // page, and no billing processor exists afterwards.
        assertTrue(menu.findItem(R.id.app_menu_ads).isVisible());
        ((MenuItemImpl) menu.findItem(R.id.app_menu_ads)).invoke();
        assertEquals("market://details?id=com.WeltaTor.KnotsPro", nextStarted(activity));
        assertNull(((StandardActivity) activity).billingProcessor);
    }

    @Test
    public void rateCountsLaunchesAndPromptsWhenDue() {
        // AppRate keeps the first context of the process; each test has a new one
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
        // The rate library's own preference file, read and written directly to observe and set its
        // launch count and install date.
        final SharedPreferences rate = context.getSharedPreferences("android_rate_pref_file", 0);
        start(MainActivity.class, null);
        start(MainActivity.class, null);
        // Each start counts one launch, and two launches are not yet enough for a prompt.
        assertEquals(2, rate.getInt("android_rate_launch_times", 0));
        assertNull(ShadowDialog.getLatestDialog());

        // Backdates install by 4 days (4 × 86,400,000 ms) and sets the count to 4, so the next
        // start makes the prompt due and its dialog shows.
        rate.edit().putLong("android_rate_install_date", System.currentTimeMillis() - 4 * 86400000L)
                .putInt("android_rate_launch_times", 4).commit();
        start(MainActivity.class, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adOnBackFromScreenWithoutDrawerUnlessRemoved() {
        // shownCount is static and survives earlier tests, so the check is relative to its value
        // now.
        final int shown = InterstitialAd.shownCount;
        // SettingsActivity has no drawer, so back shows the interstitial, counted because the ad
        // reports it loaded.
        start(SettingsActivity.class, null).get().onBackPressed();
        assertEquals(shown + 1, InterstitialAd.shownCount);
        AdsStatus.setAdsRemoved(context, true);
        // With ads removed, the same back press must leave the count unchanged.
        start(SettingsActivity.class, null).get().onBackPressed();
        assertEquals(shown + 1, InterstitialAd.shownCount);
    }

    @Test
    public void languageExtrasAndTracking() {
        preferences.edit().putString("language", "ru").commit();
        // The fullscreen and orientation extras and the stored language ru are all applied during
        // setup.
        final Activity activity = start(SettingsActivity.class, new Intent()
                .putExtra("fullscreen", true).putExtra("orientation", "landscape")).get();
        assertEquals("ru", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Screen tracking writes "screen " plus the screen name under the Analytics tag, which
        // ShadowLog captures.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals("screen Settings Activity")));
    }

    @Test
    public void settingsScreenEntries() {
        // Built from the package name; resolving it checks that the manifest routes it to
        // SettingsActivity.
        final Intent intent = SettingsActivity.createSettingsIntent(context.getPackageName());
        assertEquals(SettingsActivity.class.getName(), resolved(intent));
        final ActivityController<SettingsActivity> controller = start(SettingsActivity.class, intent);
        final SettingsActivity activity = controller.get();
        final PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_settings);
        // Only the start of the version summary is fixed, "1.0 free, "; the rest may vary.
        assertTrue(fragment.findPreference("version").getSummary().toString().startsWith("1.0 free, "));
        assertEquals(2, ((PreferenceCategory) fragment.findPreference("applications")).getPreferenceCount());
        // A TimePreference built without attributes has an empty summary.
        assertEquals("", new TimePreference(activity, null).getSummary());

        fragment.findPreference("ads").performClick();
        assertEquals("market://details?id=com.WeltaTor.KnotsPro", nextStarted(activity));
        fragment.findPreference("rate").performClick();
        assertEquals("market://details?id=com.WeltaTor.Knots", nextStarted(activity));
        fragment.findPreference("share").performClick();
        // Share starts a chooser; the text to share is inside the chooser's EXTRA_INTENT and ends
        // with the free app's store id.
        final Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.WeltaTor.Knots"));

        // Opens the time dialog as the preference screen would; idling lets the dialog show before
        // ShadowDialog looks it up.
        fragment.onDisplayPreferenceDialog(fragment.findPreference("time"));
        ShadowLooper.idleMainLooper();
        final android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        final TimePicker picker = dialog.findViewById(R.id.time_picker);
        // Picking 9:05 and pressing OK stores "9:05": the minute is padded to two digits, the hour
        // is not.
        picker.setCurrentHour(9);
        picker.setCurrentMinute(5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("9:05", preferences.getString("time", null));
        assertTrue(fragment.findPreference("time").getSummary().toString().startsWith("9:05"));

        // Changing the language makes the settings screen set result 301 and recreate itself, so
        // the controller now holds a different instance.
        preferences.edit().putString("language", "en").commit();
        ShadowLooper.idleMainLooper();
        assertEquals(301, shadowOf(activity).getResultCode());
        assertNotSame(activity, controller.get());
    }

    /** An app's screen on the location-aware base. */
    public static class Screen extends StandardActivityWithLocation {
        @Override
        public String getScreenName() {
            return "with location";
        }

        @Override
        public int getLayoutResId() {
            return R.layout.activity_location;
        }

        @Override
        protected int getCoordinatorLayoutId() {
            return R.id.coordinator;
        }
    }

    @Before
    public void newTracker() {
        // LocationTracker keeps a static instance; clearing it before each test makes the next
        // getInstance build one on this test's application and location manager.
        ReflectionHelpers.setStaticField(LocationTracker.class, "instance", null);
    }

    private void providersOff() {
        // Turns off both GPS and network providers on the shadow manager, so no fix can be
        // obtained and the screens take their location-unavailable paths.
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    @Test
    public void mapTypeItems() {
        final MapActivity activity = start(MapActivity.class, null).get();
        // Pairs of menu item id and the map type each item must set: 4 for the satellite item, 3
        // for terrain, 1 for normal.
        final int[][] types = {{R.id.map_type_satellite, 4}, {R.id.map_type_terrain, 3}, {R.id.map_type_normal, 1}};
        for (int[] type : types) {
            activity.onOptionsItemSelected(new RoboMenuItem(type[0]));
            assertEquals(type[1], activity.googleMap.getMapType());
        }
        // GoogleMap here fires its loaded callback as soon as it is set, so mapLoaded is already
        // true.
        assertTrue(activity.mapLoaded);
    }

    @Test
    public void tapAndAcceptReturnThePlace() {
        assertEquals(LocationActivity.class.getName(), resolved(pick));
        final LocationActivity activity = start(LocationActivity.class, pick).get();
        // GoogleMap.click hands the tap at (1.5, 2.5) to the activity's click listener, which
        // places the marker.
        activity.googleMap.click(new LatLng(1.5, 2.5));
        // Accepting finishes with result code 200 and the position as a double array [lat, lng],
        // so index 1 is the longitude 2.5.
        activity.findViewById(R.id.fab).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals(2.5, shadowOf(activity).getResultIntent().getDoubleArrayExtra("location_position")[1], 0);
    }

    @Test
    public void placePickerHistoryAndReset() {
        final LocationActivity activity = start(LocationActivity.class, pick).get();
        // A result for request code 4892 with the place at (3, 4) moves both the marker and the
        // camera there.
        activity.onActivityResult(4892, Activity.RESULT_OK, place);
        assertEquals(4, activity.marker.getPosition().longitude, 0);
        assertEquals(4, activity.googleMap.getCameraTarget().longitude, 0);

        activity.findViewById(R.id.fab_history).performClick();
        // The history then lists one entry, the place just picked.
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());

        // RoboMenu is built with the activity, so clicking one of its items reaches the activity's
        // menu handling; reset removes the marker.
        final RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.findItem(R.id.map_reset_location)).click();
        assertNull(activity.marker);
    }

    @Test
    public void gpsOffPromptOpensSettings() {
        providersOff();
        // The fine location permission is granted so the screen gets past the permission request
        // to the provider check, which finds both providers off.
        shadowOf((Application) context).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        final LocationActivity activity = start(LocationActivity.class, pick).get();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GPS is off", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog's positive button opens the system location source settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void webModeFillsThePage() {
        // In web mode the page HTML carries the map options as JSON: default UI off, centred on
        // the passed position, zoom 10.
        final LocationActivity activity = start(LocationActivity.class, new Intent()
                .putExtra("view", "web").putExtra("location_position", new double[]{1.5, 2.5})).get();
        final String html = shadowOf((WebView) activity.findViewById(R.id.webview_map)).getLastLoadData().data;
        assertTrue(html.contains("{\"disableDefaultUI\":true,\"center\":{\"lat\":1.5,\"lng\":2.5},\"zoom\":10}"));
        // In web mode a picker result goes straight into the activity's result intent, longitude 4
        // at index 1.
        activity.onActivityResult(4892, Activity.RESULT_OK, place);
        assertEquals(4, shadowOf(activity).getResultIntent().getDoubleArrayExtra("location_position")[1], 0);
    }

    @Test
    public void locationScreenPromptsAndKeepsCustomLocation() {
        providersOff();
        final Screen activity = start(Screen.class, null).get();
        // With providers off, the menu key is consumed and shows "Location is unknown" in a
        // snackbar whose action starts a screen for result with request code 10502.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, menuKey));
        assertEquals("Location is unknown", ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText());
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(10502, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // After a location is saved and result 200 arrives for request 10502, the screen sets
        // custom_location and stores latitude 1.5 as the raw long bits of the double, hence
        // longBitsToDouble.
        LocationTracker.getInstance(activity).saveLocation(1.5, 2.5, false);
        activity.onActivityResult(10502, 200, null);
        assertTrue(preferences.getBoolean("custom_location", false));
        assertEquals(1.5, Double.longBitsToDouble(preferences.getLong("custom_location_lat", 0)), 0);
    }
}
