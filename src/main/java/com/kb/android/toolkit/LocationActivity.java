/*
 * Lets the user choose a location and returns it to the caller as a latitude/longitude pair under
 * "location_position", with result code 200. A starting point comes from the location tracker and
 * may be overridden by the intent. With the intent extra view=web, the screen is a WebView that
 * loads a map page from assets with the start position and API key filled in. Otherwise it uses
 * the native map from MapActivity, asks to enable GPS when it is off, and observes the tracker
 * between onStart and onStop. Picks go through promptSetLocation, which asks for confirmation once
 * a marker exists and otherwise calls finishWithLocation directly.
 */
package com.kb.android.toolkit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.design.widget.FloatingActionButton;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.kb.android.toolkit.location.GpsSettingsListener;
import com.kb.android.toolkit.location.LocationTracker;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Observer;

import org.json.JSONObject;

import timber.log.Timber;

public class LocationActivity extends MapActivity {

    /**
     * Holds latitude then longitude, and is null when neither the tracker nor the intent supplies
     * a start point; readers check for length 2 before use.
     */
    private double[] predefinedLocation = null;
    /**
     * Non-null once a pin is placed; hasMarker, promptSetLocation and the reset item's visibility
     * all depend on it.
     */
    Marker marker = null;
    /**
     * Read from the "location_manager" extra and true when that extra is absent. When false, the
     * tracker is not used for the start point, for saving the result or for new location requests.
     */
    private boolean useLocationManager = true;
    /**
     * Set only in native mode, so the observer calls in onStart and onStop do nothing in web mode.
     */
    private Observer locationObserver;

    /**
     * Builds an implicit pick intent that is limited to the given package, carries the toolkit's
     * location category and asks for the location manager to be used.
     */
    public static Intent createPickIntent(String packageName) {
        return new Intent()
                .setPackage(packageName)
                .addCategory("com.kb.intent.category.Location")
                .setAction(Intent.ACTION_PICK)
                .putExtra("location_manager", true);
    }

    @Override
    public final int getLayoutResId() {
        return isWebMode() ? R.layout.activity_location_web : R.layout.activity_location;
    }

    /**
     * Web mode applies only when the intent has a "view" extra equal to "web".
     */
    private boolean isWebMode() {
        return getIntent() != null
                && getIntent().hasExtra("view")
                && getIntent().getStringExtra("view").equals("web");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationActivity.this.setTitle(R.string.text_map_set_location);

        // Check if location manager using
        useLocationManager = getIntent().getBooleanExtra("location_manager", true);
        // When the tracker is available but has no fix, the start point is still set, at 0,0.
        if (useLocationManager && LocationTracker.getInstance(getApplicationContext()).available) {
            android.location.Location location = LocationTracker.getInstance(getApplicationContext()).location;
            predefinedLocation = new double[]{
                    (location != null) ? location.getLatitude() : 0,
                    (location != null) ? location.getLongitude() : 0
            };
            Timber.d("onCreate, predefine location - %s", Arrays.toString(predefinedLocation));
        }

        // If predefine location set
        if (getIntent().hasExtra("location_position")) {
            predefinedLocation = getIntent().getDoubleArrayExtra("location_position");
            // If no double array predefine
            if (predefinedLocation == null) {
                final float[] floatArrayExtra = getIntent().getFloatArrayExtra("location_position");
                predefinedLocation = new double[]{floatArrayExtra[0], floatArrayExtra[1]};
            }

            Timber.d("onCreate, predefine location - %s", Arrays.toString(predefinedLocation));
        }

        // Accept fab
        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // Each button is optional in the layout, and a missing view is skipped.
        if (fab != null) fab.setOnClickListener(new FabClickListener(LocationActivity.this));

        // Search fab
        final FloatingActionButton fabSearch = (FloatingActionButton) findViewById(R.id.fab_search);
        if (fabSearch != null)
            fabSearch.setOnClickListener(new SearchClickListener(LocationActivity.this));

        // History fab
        final FloatingActionButton fabHistory = (FloatingActionButton) findViewById(R.id.fab_history);
        if (fabHistory != null) fabHistory.setOnClickListener(HistoryClickListener.INSTANCE);


        if (isWebMode()) {
            // Init and set web view
            final WebView view = (WebView) findViewById(R.id.webview_map);
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setAppCacheEnabled(true);
            view.getSettings().setDomStorageEnabled(true);
            // Page script can call Android.googleMapsReady(), which sets mapReady through
            // WebMapBridge.
            view.addJavascriptInterface(new WebMapBridge(), "Android");

            try {
                final StringBuilder builder = new StringBuilder();
                final BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("map.html"), "UTF-8"));

                String curLine;
                while ((curLine = reader.readLine()) != null) builder.append(curLine);
                reader.close();

                final JSONObject options = new JSONObject();
                options.put("disableDefaultUI", true);

                // With a start point, the map centres on it at zoom 10; otherwise it uses the
                // fixed fallback centre at zoom 8.
                if (predefinedLocation != null && predefinedLocation.length == 2) {
                    final JSONObject position = new JSONObject();
                    position.put("lat", predefinedLocation[0]);
                    position.put("lng", predefinedLocation[1]);
                    options.put("center", position);

                    options.put("zoom", 10);

                } else {

                    final JSONObject position = new JSONObject();
                    position.put("lat", 55.751244D);
                    position.put("lng", 37.618423D);
                    options.put("center", position);

                    options.put("zoom", 8);
                }

                // Fix api_key string
                String keyApi = "";
                final Bundle metaData = LocationActivity.this.getPackageManager().getApplicationInfo(
                        LocationActivity.this.getPackageName(), PackageManager.GET_META_DATA).metaData;
                // The key comes from the manifest meta-data. When it is missing or null, an empty
                // string is used instead, so replace never receives null.
                if (metaData != null && metaData.containsKey("com.google.web.geo.API_KEY")) {
                    keyApi = metaData.getString("com.google.web.geo.API_KEY");
                }
                if (keyApi == null) keyApi = "";

                // The two placeholders in the asset are replaced with the key and the options
                // JSON. For example, {GOOGLE_MAPS_OPTIONS} becomes an object such as
                // {"disableDefaultUI":true,"center":{"lat":..,"lng":..},"zoom":10}.
                final String html =
                        builder.toString()
                                .replace("{GOOGLE_MAPS_API}", keyApi)
                                .replace("{GOOGLE_MAPS_OPTIONS}", options.toString());

                view.loadData(html, "text/html", "UTF-8");

            } catch (final Exception e) {
                // Any failure while reading the asset, building the options or looking up the key
                // falls back to loading the asset file directly, without the placeholder
                // substitution.
                e.printStackTrace();

                // Load local html
                view.loadUrl("file:///android_asset/map.html");
            }

        } else {

            // Show GPS settings prompt dialog
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // The dialog is shown only when the GPS provider is off, and both of its buttons go to
            // the same GpsSettingsListener.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                GpsSettingsListener clickListener = new GpsSettingsListener(LocationActivity.this);
                new AlertDialog.Builder(this)
                        .setTitle(R.string.alert_no_gps_title)
                        .setMessage(R.string.alert_no_gps_text)
                        .setPositiveButton(R.string.alert_no_gps_positive, clickListener)
                        .setNegativeButton(R.string.alert_no_gps_negative, clickListener)
                        .show();
            }

            // Init location scanning
            locationObserver = new LocationChangeObserver(LocationActivity.this);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Place picker result
        if (requestCode == 4892) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                final Place place =
                        PlacePicker.getPlace(LocationActivity.this, data);

                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(place.getLatLng()));
                }
                // The place is treated as named, so its name leads the confirmation message when a
                // marker already exists.
                promptSetLocation(place.getLatLng(), place.getName(), true);

            } else if (resultCode == 2) {
                final Status status = PlacePicker.getStatus(LocationActivity.this, data);
                Timber.e(status.getStatusMessage());
                Crashlytics.log(status.getStatusMessage());
            }
        }

        // super is called for every result, including the place picker one.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed to LocationHelper after the base class has handled them.
        LocationHelper.onRequestPermissionsResult(LocationActivity.this, requestCode, grantResults);
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // super stores the map in the googleMap field, which enableMyLocation and the menu code
        // read later.
        super.onMapReady(googleMap);

        // Check marker set up
        if (predefinedLocation != null && predefinedLocation.length == 2) {
            marker = googleMap.addMarker(new MarkerOptions().position(new LatLng(predefinedLocation[0], predefinedLocation[1])));
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }

        googleMap.setOnCameraIdleListener(new CameraChangeHandler(LocationActivity.this));
        googleMap.setOnMapClickListener(new MapClickHandler(LocationActivity.this));
        googleMap.setOnMapLongClickListener(new MapLongClickHandler(LocationActivity.this));

        // Check location permission
        LocationHelper.enableMyLocation(LocationActivity.this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The map menu is inflated here without calling super, so the base class does not inflate
        // it a second time; only the reset item gets a listener.
        getMenuInflater().inflate(R.menu.map, menu);

        final MenuItem itemReset = menu.findItem(R.id.map_reset_location);
        if (itemReset != null) itemReset.setOnMenuItemClickListener(new ResetLocationListener(LocationActivity.this));

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem itemReset = menu.findItem(R.id.map_reset_location);
        // The reset item is managed only when the location manager is used. It is visible only
        // when the map exists, my location is enabled and a marker is placed.
        if (useLocationManager && itemReset != null) {
            itemReset.setVisible(googleMap != null && googleMap.isMyLocationEnabled() && (marker != null));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    public final void enableMyLocation() {
        // This returns without effect until onMapReady has stored the map.
        if (googleMap == null) return;

        //noinspection MissingPermission
        googleMap.setMyLocationEnabled(true);
        final UiSettings uiSettings = googleMap.getUiSettings();
        // Remote failures are rethrown unchecked as RuntimeRemoteException.
        try {
            uiSettings.a.b();
        } catch (final RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        final UiSettings uiSettingsAgain = googleMap.getUiSettings();
        try {
            uiSettingsAgain.a.D_();
        } catch (final RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        // Rebuilds the menu so onPrepareOptionsMenu can show the reset item now that my location
        // is on.
        invalidateOptionsMenu();

        // A fresh fix is requested only when no marker exists, the location manager is in use and
        // the tracker has no location available.
        if (!hasMarker() && useLocationManager
                && !LocationTracker.getInstance(getApplicationContext()).available) {

            LocationHelper.requestLocation(LocationActivity.this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (locationObserver != null)
            LocationTracker.getInstance(getApplicationContext()).addObserver(locationObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (locationObserver != null)
            LocationTracker.getInstance(getApplicationContext()).deleteObserver(locationObserver);
    }

    @Override
    public final String getScreenName() {
        return "Location Activity";
    }

    public final void requestLocation() {
        LocationTracker.getInstance(getApplicationContext()).requestLocation(getApplicationContext());
    }

    final boolean hasMarker() {
        return marker != null;
    }

    final void promptSetLocation(final LatLng position, final CharSequence title, final boolean named) {
        // With a marker already placed, the user must confirm. The dialog cannot be cancelled, so
        // it closes only through OK or No, and PromptLocationListener handles both.
        if (hasMarker()) {
            final PromptLocationListener listener = new PromptLocationListener(LocationActivity.this, named, position, title);

            // A named pick gives the title plus ". " followed by the use-location text, or only
            // that text when the title is null, e.g. "Pier. " plus the text. An unnamed pick gives
            // the my-location text, then ". ", then the use-location text.
            final String message = (named
                    ? (((title != null) ? ((title) + ". ") : "") + getString(R.string.text_map_use_location))
                    : String.format("%s. %s", getString(R.string.text_map_my_location), getString(R.string.text_map_use_location)));

            new AlertDialog.Builder(this)
                    .setTitle(R.string.text_map_set_location)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, listener)
                    .setNegativeButton(android.R.string.no, listener)
                    .setCancelable(false)
                    .show();

        } else {

            // Set marker
            if (named && googleMap != null) marker = googleMap.addMarker(new MarkerOptions().position(position));

            // Finish work with location
            finishWithLocation(position, title, true);
        }
    }

    /**
     * Sets the result but does not close the activity. Example: position 10.5, 20.25 gives
     * "location_position" = {10.5, 20.25} with result code 200, while a null position leaves that
     * extra out.
     */
    final void finishWithLocation(final LatLng position, final CharSequence title, final boolean named) {
        final Intent resultIntent = new Intent();

        if (position != null)
            resultIntent.putExtra("location_position", new double[]{position.latitude, position.longitude});

        // The title is only logged; it is not put in the result.
        if (position != null && title != null && named) {
            Timber.d(title.toString());
        }

        setResult(200, resultIntent);
        //noinspection all
        if (useLocationManager) {
            if (position != null)
                LocationTracker.getInstance(getApplicationContext()).saveLocation(position.latitude, position.longitude, named);
            else
                LocationHelper.requestLocation(LocationActivity.this);
        }

        // Rebuilds the menu so the reset item reflects the new marker state.
        invalidateOptionsMenu();
    }

    /**
     * Exposed to page script under the name "Android", and only methods annotated with
     * JavascriptInterface can be called from the page.
     */
    public final class WebMapBridge {

        @JavascriptInterface
        public final void googleMapsReady() {
            mapReady = true;
        }
    }
}
