// Stands in for FirebaseApp: remembers the application context, gives the one app instance.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();
    public static Context context;

    public static FirebaseApp initializeApp(Context ctx) {
        context = ctx.getApplicationContext();
        return INSTANCE;
    }
}
