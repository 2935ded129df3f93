// Stands in for the Maps OnMapLongClickListener wrapper.
package com.google.android.gms.maps;

public final class q {
    public final c_2.OnMapLongClickListener a;

    public q(c_2.OnMapLongClickListener l) { a = l; }
}
