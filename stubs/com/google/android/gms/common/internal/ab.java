// Stands in for the Play services precondition checks.
package com.google.android.gms.common.internal;

import android.os.Looper;

public final class ab {
    // throws unless on the main thread
    public static void b(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException(message);
    }
}
