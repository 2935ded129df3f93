// Stands in for MarkerOptions.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng p) {
        position = p;
        return this;
    }

    public LatLng getPosition() { return position; }
}
