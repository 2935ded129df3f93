/*
 * Runs when a remote config fetch finishes, and a failed fetch changes nothing. A successful one
 * activates the fetched values first, so the "apps" string and the config handed to AdsManager are
 * the new ones.
 */
package com.kb.android.toolkit;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.kb.android.toolkit.bus.DataBus;

/**
 * A completed fetch is activated, then the apps menu and the ads are refreshed.
 */
class RemoteConfigListener implements OnCompleteListener<Void> {
    private final StandardActivity activity;

    RemoteConfigListener(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (!task.isSuccessful()) return;

        activity.remoteConfig.activateFetched();
        // Publishes the apps list through the bus, where its observers rebuild their entries.
        DataBus.getInstance().loadApps(activity.getApplicationContext(), activity.remoteConfig.getString("apps"));
        AdsManager.init(activity, activity.remoteConfig);
    }
}
