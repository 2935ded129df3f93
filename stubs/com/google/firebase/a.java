// Stands in for FirebaseApp: remembers the application context, gives the one app instance.
package com.google.firebase;

import android.content.Context;

public final class a {
    private static final a INSTANCE = new a();
    public static Context context;

    public static a a(Context ctx) {
        context = ctx.getApplicationContext();
        return INSTANCE;
    }
}
