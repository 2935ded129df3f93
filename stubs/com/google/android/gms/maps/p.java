// Stands in for the Maps OnMapClickListener wrapper.
package com.google.android.gms.maps;

public final class p {
    public final c_2.OnMapClickListener a;

    public p(c_2.OnMapClickListener l) { a = l; }
}
