package com.WeltaTor.FishingKnots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.WeltaTor.Knots.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, the daily notice, the back dialog and the relaunch. Run alone, the first test prints
 * what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static ActivityController<MainActivity> start(Intent intent) {
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static String texts(View view) {
        if (!view.isShown()) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        final StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void startsOnCategoriesWithNotice() {
        final MainActivity activity = start(null).get();
        final Dialog notice = ShadowDialog.getLatestDialog();
        System.out.println("== screen\n" + texts(activity.getWindow().getDecorView())
                + "== dialog\n" + texts(notice.getWindow().getDecorView()));

        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals("event app: start")));
        assertTrue(texts(activity.findViewById(R.id.container)).contains("Hook knots"));
        assertTrue(texts(notice.getWindow().getDecorView()).contains("Lite version"));

        notice.findViewById(R.id.layout_root).findViewWithTag("full-version").performClick();
        assertEquals("market://details?id=com.WeltaTor.KnotsPro", shadowOf(activity).getNextStartedActivity().getDataString());
        notice.findViewById(R.id.layout_root).findViewWithTag("lite-version").performClick();
        assertEquals("market://details?id=com.WeltaTor.KnotsLite", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void noticeShowsOncePerDay() {
        start(null);
        ShadowDialog.reset();
        start(null);
        assertNull(ShadowDialog.getLatestDialog());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("AlertDialog", System.currentTimeMillis() - 86400001L).commit();
        start(null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backFromKnotListShowsBackDialogAndReturns() {
        final MainActivity activity = start(new Intent().putExtra("categoryId", 1L)).get();
        activity.onKnotSelected(101, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        ShadowLooper.idleMainLooper();
        ShadowDialog.reset();

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Thanks for reading"));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void languageResultRelaunchesWhileBackStackNotEmpty() throws InterruptedException {
        final MainActivity activity = start(new Intent().putExtra("categoryId", 1L)).get();
        activity.onActivityResult(0, 301, null);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        activity.onKnotSelected(101, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        ShadowLooper.idleMainLooper();
        activity.onActivityResult(0, 301, null);
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
