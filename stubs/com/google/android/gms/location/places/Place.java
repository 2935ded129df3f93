// Stands in for a Place: name and position.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    private final CharSequence name;
    private final LatLng position;

    public Place(CharSequence name, LatLng position) {
        this.name = name;
        this.position = position;
    }

    public CharSequence getName() { return name; }

    public LatLng getLatLng() { return position; }
}
