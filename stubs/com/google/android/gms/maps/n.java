// Stands in for the Maps OnCameraIdleListener wrapper.
package com.google.android.gms.maps;

public final class n {
    public final c_2.OnCameraIdleListener a;

    public n(c_2.OnCameraIdleListener l) { a = l; }
}
