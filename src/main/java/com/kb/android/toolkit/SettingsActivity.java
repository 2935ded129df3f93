/*
 * Settings screen with a fixed layout and title; createSettingsIntent builds an implicit
 * preference intent limited to one package.
 */
package com.kb.android.toolkit;

import android.content.Intent;
import android.os.Bundle;

public class SettingsActivity extends StandardActivity {

    /**
     * Setting the package keeps the intent from resolving to another app's settings screen.
     */
    public static Intent createSettingsIntent(String packageName) {
        return new Intent()
                .setPackage(packageName)
                .addCategory(Intent.CATEGORY_PREFERENCE)
                .setAction(Intent.ACTION_VIEW);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsActivity.this.setTitle(R.string.text_settings);
    }

    @Override
    public final String getScreenName() {
        return "Settings Activity";
    }
}
