// Stands in for the Maps LatLng: latitude a, longitude b.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double a, b;

    public LatLng(double lat, double lng) {
        a = lat;
        b = lng;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLng && Double.compare(a, ((LatLng) o).a) == 0 && Double.compare(b, ((LatLng) o).b) == 0;
    }

    @Override
    public int hashCode() { return Double.hashCode(a) * 31 + Double.hashCode(b); }

    @Override
    public String toString() { return "lat/lng: (" + a + "," + b + ")"; }
}
