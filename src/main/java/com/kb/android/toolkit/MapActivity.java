/*
 * Shares map state with subclasses in this package. googleMap stays null until the fragment's
 * async callback delivers it, and mapReady is set when that happens, here or by a subclass.
 * mapLoaded is never set in this class. While this screen is open, the navigation menu hides the
 * map entry.
 */
package com.kb.android.toolkit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Base map screen. It receives the map through onMapReady and switches the map type from the
 * options menu.
 */
public class MapActivity extends StandardActivity implements OnMapReadyCallback {

    GoogleMap googleMap;
    boolean mapReady = false;
    boolean mapLoaded = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_map;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check map fragment
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_map) != null) {
            final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map);
            mapFragment.getMapAsync(MapActivity.this);
        }
    }

    @Override
    protected final void setupNavigationMenu(final NavigationView menu) {
        super.setupNavigationMenu(menu);

        final MenuItem item = menu.getMenu().findItem(R.id.app_menu_map);
        if (item != null) {
            item.setVisible(false);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        this.googleMap = googleMap;
        mapReady = true;
        // The my-location layer starts off; LocationActivity turns it on later in
        // enableMyLocation.
        this.googleMap.setMyLocationEnabled(false);

        googleMap.setOnMapLoadedCallback(new MapLoadedHandler(this));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.map, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        final int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.map_type_satellite && googleMap != null) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            return true;

        } else if (id == R.id.map_type_terrain && googleMap != null) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            return true;

        } else if (id == R.id.map_type_normal && googleMap != null) {
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenName() {
        return "Map Activity";
    }
}
