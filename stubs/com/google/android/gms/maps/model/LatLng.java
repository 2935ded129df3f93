// Stands in for the Maps LatLng: latitude a, longitude b.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double a, b;

    public LatLng(double lat, double lng) {
        a = lat;
        b = lng;
    }
}
