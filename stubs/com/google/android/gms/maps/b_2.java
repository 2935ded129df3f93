// Stands in for CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class b_2 {
    public static a a(LatLng target) { return new a(target); }
}
