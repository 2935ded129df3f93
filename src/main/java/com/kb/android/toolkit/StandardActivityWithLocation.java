/*
 * Extends the base activity with device location handling for screens that need it. onCreate
 * requires a CoordinatorLayout for snackbars and gets the shared LocationTracker. On each start it
 * either asks for location permission or prompts with a snackbar, and then subscribes an observer
 * until onStop. Permission results go to LocationPermissionHelper. The activity result for request
 * code 10502 saves the tracker's custom-location state to the default preferences.
 */
package com.kb.android.toolkit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;

import com.kb.android.toolkit.location.LocationTracker;
import com.kb.android.toolkit.location.LocationPromptListener;

import io.nlopez.smartlocation.SmartLocation;

import java.util.Observer;

public abstract class StandardActivityWithLocation extends StandardActivity {
    CoordinatorLayout coordinatorLayout;
    private LocationTracker locationTracker;
    private Observer locationObserver;
    /**
     * Assigned by startLocationUpdates from LocationTracker.createSnackbar.
     */
    Snackbar snackbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // snackbar handling needs the content wrapped in a CoordinatorLayout
        coordinatorLayout = (CoordinatorLayout) findViewById(getCoordinatorLayoutId());
        // A layout without the coordinator id fails right away in onCreate rather than later when
        // a snackbar is shown.
        if (coordinatorLayout == null) {
            throw new RuntimeException("can't create activity without coordinator layout");
        }

        // location stuff
        locationTracker = LocationTracker.getInstance(getApplicationContext());

        // create observer which handles location change
        locationObserver = new LocationObserver(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        final Runnable checkPermissionAction = () -> LocationPermissionHelper.requestPermission(StandardActivityWithLocation.this);

        // A known, non-custom location triggers a permission check; a custom location needs none.
        // With no location, disabled location services get an indefinite snackbar offering to set
        // a location; otherwise the permission is requested.
        if (locationTracker.location != null) {
            if (!locationTracker.custom) {
                checkPermissionAction.run();
            }
        } else if (!SmartLocation.with(this).location().state().locationServicesEnabled()) {
            Snackbar.make(coordinatorLayout,
                    R.string.alert_no_location, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.text_map_set_location, new LocationPromptListener(this))
                    .show();
        } else {
            checkPermissionAction.run();
        }

        // subscribe for location change
        locationTracker.addObserver(locationObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();

        locationTracker.deleteObserver(locationObserver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        LocationPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }


    protected abstract int getCoordinatorLayoutId();

    public final void startLocationUpdates() {
        // The snackbar is created before tracking starts.
        snackbar = LocationTracker.createSnackbar(this, coordinatorLayout);
        locationTracker.startTracking(getApplicationContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 10502:
                final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit();
                editor.putBoolean("custom_location", locationTracker.custom);

                if (locationTracker.location != null) {
                    // SharedPreferences has no double type, so each coordinate is stored as its
                    // raw IEEE bits (for example, 1.0 becomes 0x3FF0000000000000) and has to be
                    // read back with Double.longBitsToDouble.
                    editor.putLong("custom_location_lng", Double.doubleToRawLongBits(locationTracker.location.getLongitude()));
                    editor.putLong("custom_location_lat", Double.doubleToRawLongBits(locationTracker.location.getLatitude()));
                } else {
                    // Without a location, any previously stored coordinates are removed, so stale
                    // values are not kept.
                    editor.remove("custom_location_lng");
                    editor.remove("custom_location_lat");
                }

                editor.apply();
                break;
        }

        // Runs for every request code, so the base class billing handling still sees all results.
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
