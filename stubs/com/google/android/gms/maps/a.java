// Stands in for CameraUpdate: a camera target.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class a {
    public final LatLng a;

    public a(LatLng target) { a = target; }
}
