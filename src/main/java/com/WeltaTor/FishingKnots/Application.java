/*
 * Sets up the process before any screen starts. Multidex support is installed when the base
 * context is attached. onCreate then initialises the toolkit, registers two app listeners on the
 * shared data bus and enables vector drawables from resources for compat views.
 */
package com.WeltaTor.FishingKnots;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;

import com.kb.common.app.listeners.AppStartListener;
import com.kb.common.app.listeners.AppStateListener;
import com.kb.android.toolkit.bus.DataBus;
import com.kb.android.toolkit.init.ToolkitInitializer;

public class Application extends android.app.Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs right after the base context is attached and before onCreate, so classes in
        // secondary dex files can be loaded from then on.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Toolkit initialization
        ToolkitInitializer.init(getBaseContext());

        DataBus.getInstance().register(new AppStartListener(getApplicationContext()));
        DataBus.getInstance().register(new AppStateListener(getApplicationContext()));

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

}
