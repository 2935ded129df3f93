/*
 * Keeps one static interstitial that init loads and showAd shows. Every decision goes through
 * isAdsEnabled, so a paid build or a bought ad removal stops ads at the next check. init must run
 * before showAd, or showAd finds no ad and returns.
 */
package com.kb.android.toolkit;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.kb.android.toolkit.util.AppInfo;

/**
 * Interstitial ads, shown only while ads apply.
 */
public final class AdsManager {
    private static InterstitialAd interstitialAd;

    private AdsManager() {
    }

    /**
     * Ads apply when the build has them (bool adMob), this is not the paid app, and they were not
     * removed.
     */
    public static boolean isAdsEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.adMob)
                && !AppInfo.isPaidVersion(context)
                && !AdsStatus.isAdsRemoved(context);
    }

    /**
     * Loads the interstitial; remoteConfig may be null.
     */
    public static void init(Activity activity, FirebaseRemoteConfig remoteConfig) {
        if (!isAdsEnabled(activity)) {
            // Clearing the ad makes showAd return early until a later init finds ads enabled.
            interstitialAd = null;
            return;
        }
        interstitialAd = new InterstitialAd(activity.getApplicationContext());
        interstitialAd.loadAd();
    }

    public static void showAd(Activity activity, FirebaseRemoteConfig remoteConfig) {
        if (interstitialAd == null || !isAdsEnabled(activity)) return;

        // An ad that is still loading is skipped rather than waited for, and the init below starts
        // a new load either way.
        if (interstitialAd.isLoaded()) interstitialAd.show();
        // the next screen gets a fresh ad
        init(activity, remoteConfig);
    }
}
