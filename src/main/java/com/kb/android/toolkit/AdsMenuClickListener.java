/*
 * Menu click that starts the "remove_ads" purchase through the activity's billing processor.
 * BillingEventHandler matches the same product id when the purchase completes.
 */
package com.kb.android.toolkit;

import android.view.MenuItem;

/**
 * Buys "remove ads" through the billing processor.
 */
class AdsMenuClickListener implements MenuItem.OnMenuItemClickListener {
    static final String PRODUCT_REMOVE_ADS = "remove_ads";
    private final StandardActivity activity;

    AdsMenuClickListener(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The purchase call's result is returned as the menu's handled flag.
        return activity.billingProcessor.purchase(activity, PRODUCT_REMOVE_ADS);
    }
}
