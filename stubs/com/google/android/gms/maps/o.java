// Stands in for the Maps OnMapLoadedCallback wrapper.
package com.google.android.gms.maps;

public final class o {
    public final c_2.OnMapLoadedCallback a;

    public o(c_2.OnMapLoadedCallback l) { a = l; }
}
