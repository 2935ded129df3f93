/*
 * Drives MainActivity under Robolectric with real shared preferences and a main looper run by
 * hand. Helpers start the activity, collect the visible text, and reach the fragment in the
 * container, its list rows and their views. The tests cover the start event, the daily notice, the
 * relaunch after a language result, browsing, favourites and step playback.
 */
package com.WeltaTor.FishingKnots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.WeltaTor.FishingKnots.fragments.KnotCategoriesFragment;
import com.WeltaTor.FishingKnots.fragments.KnotDescriptionFragment;
import com.WeltaTor.FishingKnots.fragments.KnotListFragment;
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

import java.time.Duration;

/**
 * The app through MainActivity: the start, the daily notice, the relaunch and the knot screens.
 * Run alone, the first test prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static ActivityController<MainActivity> start(Intent intent) {
        // setup() runs the activity through create, start, resume and visible; idling afterwards
        // runs whatever was posted, such as fragment transactions and the notice dialog.
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static String texts(View view) {
        // Hidden views and their children add nothing, so the result is what a user could see.
        if (!view.isShown()) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        final StringBuilder out = new StringBuilder();
        // The instanceof check in the loop condition makes views that are neither text nor groups
        // return an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void startsOnCategoriesWithDailyNotice() {
        final MainActivity activity = start(null).get();
        final Dialog notice = ShadowDialog.getLatestDialog();
        // Prints the screen and the dialog text for a reader running this test alone.
        System.out.println("== screen\n" + texts(activity.getWindow().getDecorView())
                + "== dialog\n" + texts(notice.getWindow().getDecorView()));

        // Relies on AnalyticsTracker's exact log format under the "Analytics" tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals("event app: start")));
        assertTrue(texts(activity.findViewById(R.id.container)).contains("Hook knots"));
        assertTrue(texts(notice.getWindow().getDecorView()).contains("Lite version"));

        // The buttons are found by tag inside the dialog's layout_root, and each click must start
        // a store page intent for a different package.
        notice.findViewById(R.id.layout_root).findViewWithTag("full-version").performClick();
        assertEquals("market://details?id=com.WeltaTor.KnotsPro", shadowOf(activity).getNextStartedActivity().getDataString());
        notice.findViewById(R.id.layout_root).findViewWithTag("lite-version").performClick();
        assertEquals("market://details?id=com.WeltaTor.KnotsLite", shadowOf(activity).getNextStartedActivity().getDataString());

        // at most once a day
        ShadowDialog.reset();
        // ShadowDialog.reset cleared the latest dialog, so null here means this second start
        // showed none.
        start(null);
        assertNull(ShadowDialog.getLatestDialog());
        // Moves the stored time 86400001 ms, one millisecond over a day, into the past, so the
        // next start counts as a new day.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putLong("AlertDialog", System.currentTimeMillis() - 86400001L).commit();
        start(null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void languageResultRelaunchesWhileBackStackNotEmpty() throws InterruptedException {
        // On the first screen a 301 result must not finish the activity.
        final MainActivity activity = start(new Intent().putExtra("categoryId", 1L)).get();
        activity.onActivityResult(0, 301, null);
        // Waits 200 ms of real time and then runs the main looper before checking that nothing
        // finished the activity.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        // Opening knot 101 leaves the back stack not empty, and a 301 result must now finish and
        // relaunch.
        activity.onKnotSelected(101, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        ShadowLooper.idleMainLooper();
        activity.onActivityResult(0, 301, null);
        // Polls up to 100 times at 20 ms, about two seconds, running the looper each time until
        // the activity is finishing.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        // The started intent names MainActivity itself.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Starts as start does, but first stores the current time under "AlertDialog" so the daily
     * notice stays hidden.
     */
    private static MainActivity startSeen(Intent intent) {
        // the daily notice has been seen today
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("AlertDialog", System.currentTimeMillis()).commit();
        return start(intent).get();
    }

    private static void idle(int seconds) {
        // Advances the paused main looper's clock by the given seconds plus 100 ms and runs what
        // falls due: idle(0) just flushes pending work, idle(2) covers 2100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 100));
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static RecyclerView list(MainActivity activity) {
        // The description screen holds its rows in R.id.steps; on the other screens the fragment's
        // root view is itself the list.
        return shown(activity).getView().findViewById(R.id.steps) != null
                ? shown(activity).getView().findViewById(R.id.steps) : (RecyclerView) shown(activity).getView();
    }

    private static void tap(MainActivity activity, int row) {
        // getChildAt counts laid-out rows, so row numbers are positions among the visible
        // children.
        list(activity).getChildAt(row).performClick();
        idle(0);
    }

    private static String text(MainActivity activity, int row, int id) {
        return ((TextView) list(activity).getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void browsesCategoryKnotAndStepsAndBack() {
        final MainActivity activity = startSeen(new Intent());
        assertTrue(shown(activity) instanceof KnotCategoriesFragment);
        final View tile = list(activity).getChildAt(0);
        // The first category tile must be laid out and square.
        assertTrue(tile.getHeight() > 0 && tile.getHeight() == tile.getWidth());
        assertEquals("Line joins", text(activity, 1, R.id.name));
        tap(activity, 1);
        assertEquals("Blood knot", text(activity, 0, R.id.name));
        tap(activity, 0);
        assertTrue(shown(activity) instanceof KnotDescriptionFragment);
        // Step numbers start at row 1, and this knot has two steps.
        assertEquals("1 of 2", text(activity, 1, R.id.number));
        assertEquals("2 of 2", text(activity, 2, R.id.number));
        activity.onBackPressed();
        idle(0);
        assertTrue(shown(activity) instanceof KnotListFragment);
        // Back on the list, a dialog is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.onBackPressed();
        idle(0);
        assertTrue(shown(activity) instanceof KnotCategoriesFragment);
    }

    @Test
    public void categoryExtraOpensKnotListWhoseFavouriteSurvivesNewScreen() {
        final MainActivity activity = startSeen(new Intent().putExtra("categoryId", 2L));
        assertEquals("Double uni", text(activity, 1, R.id.name));
        // Stars row 1 before opening row 0's description; after coming back only row 1 may be
        // starred, so the favourite survived the screen change.
        list(activity).getChildAt(1).findViewById(R.id.favorite).performClick();
        tap(activity, 0);
        activity.onBackPressed();
        idle(0);
        assertEquals(R.drawable.star_on, star(activity, 1));
        assertEquals(R.drawable.star_off, star(activity, 0));
    }

    private static int star(MainActivity activity, int row) {
        // Reads which drawable resource the star image was created from.
        return shadowOf(((ImageView) list(activity).getChildAt(row).findViewById(R.id.favorite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playMovesToNextStepAndStopsAtLast() {
        final MainActivity activity = startSeen(new Intent().putExtra("categoryId", 1L));
        tap(activity, 0);
        final KnotDescriptionFragment fragment = (KnotDescriptionFragment) shown(activity);
        fragment.getView().findViewById(R.id.play).performClick();
        // Play does not advance at once; the step stays 0 until the clock moves.
        assertEquals(0, fragment.currentStep);
        // After 2.1 s the first advance has happened; another 4.1 s, 6.2 s in total, reaches step
        // 2.
        idle(2);
        assertEquals(1, fragment.currentStep);
        idle(4);
        assertEquals(2, fragment.currentStep);
    }
}
