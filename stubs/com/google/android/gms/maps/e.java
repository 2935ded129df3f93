// Stands in for OnMapReadyCallback.
package com.google.android.gms.maps;

public interface e {
    void a(c_2 map);
}
