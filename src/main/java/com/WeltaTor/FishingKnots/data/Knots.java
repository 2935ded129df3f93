/*
 * Parses the bundled knots JSON once into static lists: categories, each category's knots, and
 * each knot's numbered steps. categories() does the lazy load under a lock, and category() and
 * knot() search by id after making sure the load has run. A second flat list of every knot lets
 * knot() search without walking the categories. Picture names in the JSON become drawable resource
 * ids at load time.
 */
package com.WeltaTor.FishingKnots.data;

import android.content.Context;

import com.WeltaTor.Knots.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The knot categories, their knots and steps, read once from res/raw/knots.json.
 */
public final class Knots {
    public static class Category {
        public long id;
        public String name;
        public int picture;
        public final List<Knot> knots = new ArrayList<>();
    }

    public static class Knot {
        public long id;
        public String name;
        public String description;
        public int picture;
        public final List<Step> steps = new ArrayList<>();
    }

    /** A step: its number (from 1), text and picture (its knot's). */
    public static class Step {
        public int number;
        public String text;
        public int picture;
    }

    /**
     * Filled once by categories(), and its emptiness is the "not yet loaded" test. An empty JSON
     * array therefore leaves it empty, and every later call reads the file again.
     */
    private static final List<Category> categories = new ArrayList<>();
    /**
     * Holds the same Knot objects as the categories, in file order, for lookup by id.
     */
    private static final List<Knot> knots = new ArrayList<>();

    /**
     * Synchronized so that two first callers cannot both parse the file and add every entry twice.
     */
    public static synchronized List<Category> categories(final Context context) {
        if (!categories.isEmpty()) return categories;
        try {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // resource as one string.
            final JSONArray json = new JSONArray(new Scanner(context.getResources().openRawResource(R.raw.knots)).useDelimiter("\\A").next());
            for (int i = 0; i < json.length(); i++) {
                final JSONObject c = json.getJSONObject(i);
                final Category category = new Category();
                category.id = c.getLong("id");
                category.name = c.getString("name");
                category.picture = picture(context, c);
                for (int j = 0; j < c.getJSONArray("knots").length(); j++) {
                    final JSONObject k = c.getJSONArray("knots").getJSONObject(j);
                    final Knot knot = new Knot();
                    knot.id = k.getLong("id");
                    knot.name = k.getString("name");
                    knot.description = k.getString("description");
                    knot.picture = picture(context, k);
                    for (int s = 0; s < k.getJSONArray("steps").length(); s++) {
                        final Step step = new Step();
                        // Numbering starts at 1, so the first JSON string becomes step 1.
                        step.number = s + 1;
                        step.text = k.getJSONArray("steps").getString(s);
                        // Each step shows its knot's own picture.
                        step.picture = knot.picture;
                        knot.steps.add(step);
                    }
                    category.knots.add(knot);
                    knots.add(knot);
                }
                categories.add(category);
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing field ends the load with an unchecked exception.
            throw new IllegalStateException(e);
        }
        return categories;
    }

    public static Category category(final Context context, final long id) {
        // Returns the first category with a matching id, or null if none matches.
        for (Category category : categories(context)) if (category.id == id) return category;
        return null;
    }

    public static Knot knot(final Context context, final long id) {
        // Called only to make sure the data is loaded, which fills the knots list.
        categories(context);
        for (Knot knot : knots) if (knot.id == id) return knot;
        return null;
    }

    private static int picture(final Context context, final JSONObject json) throws JSONException {
        // getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(json.getString("picture"), "drawable", context.getPackageName());
    }
}
