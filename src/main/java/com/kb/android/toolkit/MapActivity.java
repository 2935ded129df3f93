package com.kb.android.toolkit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.common.internal.ab;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.e;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Base map screen. It receives the map through a(...) and switches the map type from the options
 * menu.
 */
public class MapActivity extends StandardActivity implements e {

    com.google.android.gms.maps.c_2 googleMap;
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
            ab.b("getMapAsync must be called on the main thread.");
            final SupportMapFragment.b_2 mapDelegate = mapFragment.a;
            // Deliver now if the map is created, otherwise queue the callback
            if (mapDelegate.a != null) {
                mapDelegate.a.a(MapActivity.this);
                return;
            }
            mapDelegate.d_4.add(MapActivity.this);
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
    public void a(final com.google.android.gms.maps.c_2 googleMap) {
        this.googleMap = googleMap;
        mapReady = true;
        this.googleMap.a(false);

        final MapLoadedHandler mapLoadedHandler = new MapLoadedHandler(this);
        try {
            googleMap.a.a(new com.google.android.gms.maps.o(mapLoadedHandler));
        } catch (final RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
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
            googleMap.a(4);
            return true;

        } else if (id == R.id.map_type_terrain && googleMap != null) {
            googleMap.a(3);
            return true;

        } else if (id == R.id.map_type_normal && googleMap != null) {
            googleMap.a(1);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getScreenName() {
        return "Map Activity";
    }
}
