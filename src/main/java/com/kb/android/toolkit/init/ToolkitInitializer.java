/*
 * Prepares logging, Firebase and the bus's app events. A lifecycle callback counts started
 * activities to derive foreground and background, and the "start" value is set once everything is
 * registered.
 */
package com.kb.android.toolkit.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.kb.android.toolkit.bus.DataBus;

import timber.log.Timber;

/**
 * Sets up the toolkit once per process: logging, Firebase, and the bus's app events.
 */
public final class ToolkitInitializer {

    private ToolkitInitializer() {
    }

    public static void init(Context context) {
        final Application application = (Application) context.getApplicationContext();
        // The tree count check keeps a second call from planting a second debug tree, which would
        // print every log twice.
        if (Timber.treeCount() == 0) Timber.plant(new Timber.DebugTree());
        FirebaseApp.initializeApp(application);

        // The app goes to the foreground when its first activity starts and to the background
        // when its last one stops.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Activities started and not yet stopped.
            private int started;

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment compares the old count: 0 to 1 sends "foreground", while a second
                // activity starting, 1 to 2, sends nothing.
                if (started++ == 0) DataBus.getInstance().appEvents.setValue("foreground");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement compares the new count: 1 to 0 sends "background"; if the only
                // activity stops before its replacement starts, "background" and "foreground"
                // follow each other.
                if (--started == 0) DataBus.getInstance().appEvents.setValue("background");
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Set last, so an observer registered right after init receives "start" as the current
        // value; setValue must run on the main thread, so init must too.
        DataBus.getInstance().appEvents.setValue("start");
    }
}
