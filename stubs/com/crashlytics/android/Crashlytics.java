// Stands in for Crashlytics: writes to the Android log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    public static void logException(Throwable t) { Log.e("Crashlytics", "non-fatal", t); }

    public static void log(String msg) { Log.i("Crashlytics", String.valueOf(msg)); }
}
