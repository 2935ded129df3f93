// Stands in for the ads SDK interstitial: loads at once, shows nothing, counts shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public static int shownCount;
    private boolean loaded;

    public InterstitialAd(Context context) {}


    public void loadAd() { loaded = true; }

    public boolean isLoaded() { return loaded; }

    public void show() { if (loaded) shownCount++; }
}
