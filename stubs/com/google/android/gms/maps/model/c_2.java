// Stands in for the Maps Marker.
package com.google.android.gms.maps.model;

public final class c_2 {
    private final LatLng position;

    public c_2(LatLng position) { this.position = position; }

    public LatLng a() { return position; }
}
