/*
 * Derives build facts from the package name and the package manager, and opens store pages. Paid
 * and free builds are told apart only by comparing the package name with the app_package_paid
 * string.
 */
package com.kb.android.toolkit.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.kb.android.toolkit.R;

/**
 * Facts about this build, and the store page of an app.
 */
public final class AppInfo {

    private AppInfo() {
    }

    public static boolean isPaidVersion(Context context) {
        return context.getPackageName().equals(context.getString(R.string.app_package_paid));
    }

    public static String getBuildDescription(Context context) {
        // Yields "full" for the paid package and "free" for any other.
        return isPaidVersion(context) ? "full" : "free";
    }

    public static int getVersionNumber(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package manager has no entry for this package.
            return 0;
        }
    }

    public static void openStorePage(Context context, String packageName) {
        try {
            // Uses the market details scheme; on a device with no app to handle it the call does
            // nothing.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ignored) {
            // no store on this device
        }
    }
}
