package com.WeltaTor.FishingKnots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class KnotScreensTest {
    private MainActivity start(Intent intent) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("AlertDialog", System.currentTimeMillis()).commit();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(0);
        return activity;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 100));
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static RecyclerView list(MainActivity activity) {
        return shown(activity).getView().findViewById(R.id.steps) != null
                ? shown(activity).getView().findViewById(R.id.steps) : (RecyclerView) shown(activity).getView();
    }

    private static void tap(MainActivity activity, int row) {
        list(activity).getChildAt(row).performClick();
        idle(0);
    }

    private static String text(MainActivity activity, int row, int id) {
        return ((TextView) list(activity).getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void browsesCategoryKnotAndStepsAndBack() {
        final MainActivity activity = start(new Intent());
        assertTrue(shown(activity) instanceof KnotCategoriesFragment);
        assertEquals("Line joins", text(activity, 1, R.id.name));
        tap(activity, 1);
        assertEquals("Blood knot", text(activity, 0, R.id.name));
        tap(activity, 0);
        assertTrue(shown(activity) instanceof KnotDescriptionFragment);
        assertEquals("1 of 2", text(activity, 1, R.id.number));
        assertEquals("2 of 2", text(activity, 2, R.id.number));
        activity.onBackPressed();
        idle(0);
        assertTrue(shown(activity) instanceof KnotListFragment);
        activity.onBackPressed();
        idle(0);
        assertTrue(shown(activity) instanceof KnotCategoriesFragment);
    }

    @Test
    public void categoryExtraOpensKnotList() {
        final MainActivity activity = start(new Intent().putExtra("categoryId", 2L));
        assertTrue(shown(activity) instanceof KnotListFragment);
        assertEquals("Double uni", text(activity, 1, R.id.name));
    }

    @Test
    public void favouriteSurvivesNewScreen() {
        final MainActivity activity = start(new Intent().putExtra("categoryId", 1L));
        list(activity).getChildAt(1).findViewById(R.id.favorite).performClick();
        tap(activity, 0);
        activity.onBackPressed();
        idle(0);
        assertEquals(R.drawable.star_on, star(activity, 1));
        assertEquals(R.drawable.star_off, star(activity, 0));
    }

    private static int star(MainActivity activity, int row) {
        return shadowOf(((ImageView) list(activity).getChildAt(row).findViewById(R.id.favorite)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playMovesToNextStepAndStopsAtLast() {
        final MainActivity activity = start(new Intent().putExtra("categoryId", 1L));
        tap(activity, 0);
        final KnotDescriptionFragment fragment = (KnotDescriptionFragment) shown(activity);
        fragment.getView().findViewById(R.id.play).performClick();
        assertEquals(0, fragment.currentStep);
        idle(2);
        assertEquals(1, fragment.currentStep);
        idle(4);
        assertEquals(2, fragment.currentStep);
        fragment.getView().findViewById(R.id.play).performClick();
        assertEquals(0, fragment.currentStep);
    }
}
