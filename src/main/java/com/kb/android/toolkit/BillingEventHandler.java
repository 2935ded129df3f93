/*
 * Receives the billing processor's callbacks for a StandardActivity. Only a completed "remove_ads"
 * purchase changes state, by setting the flag that AdsManager checks. Other products, restored
 * history and initialization are ignored, and errors are only logged.
 */
package com.kb.android.toolkit;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.crashlytics.android.Crashlytics;

/**
 * Billing events: buying "remove ads" turns the ads off.
 */
class BillingEventHandler implements BillingProcessor.IBillingHandler {
    private final StandardActivity activity;

    BillingEventHandler(StandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        if (AdsMenuClickListener.PRODUCT_REMOVE_ADS.equals(productId)) {
            AdsStatus.setAdsRemoved(activity, true);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Only the numeric error code goes to the Crashlytics log.
        Crashlytics.log("billing error " + errorCode);
    }

    @Override
    public void onBillingInitialized() {
    }
}
