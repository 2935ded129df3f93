// Stands in for MarkerOptions.
package com.google.android.gms.maps.model;

public final class d {
    private LatLng position;

    public d a(LatLng p) {
        position = p;
        return this;
    }

    public LatLng getPosition() { return position; }
}
