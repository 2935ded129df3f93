// Stands in for a Place: name and position.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public final class a_2 {
    private final CharSequence name;
    private final LatLng position;

    public a_2(CharSequence name, LatLng position) {
        this.name = name;
        this.position = position;
    }

    public CharSequence a() { return name; }

    public LatLng c() { return position; }
}
