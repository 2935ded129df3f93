/*
 * Stateless shared listener that shows the tracker's saved locations as "latitude, longitude"
 * choices and passes the chosen one to the activity's promptSetLocation.
 */
package com.kb.android.toolkit;

import android.app.AlertDialog;
import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.kb.android.toolkit.location.LocationTracker;

import java.util.List;

/**
 * Lists the saved places; the chosen one is offered as the location.
 */
final class HistoryClickListener implements View.OnClickListener {
    static final HistoryClickListener INSTANCE = new HistoryClickListener();

    private HistoryClickListener() {
    }

    @Override
    public void onClick(View v) {
        // The clicked view's context must be the LocationActivity itself, or this cast fails.
        final LocationActivity activity = (LocationActivity) v.getContext();
        final List<Location> history = LocationTracker.getInstance(activity).history;
        final String[] names = new String[history.size()];
        for (int i = 0; i < names.length; i++) {
            // For example, latitude 52.5 and longitude 13.4 give the label "52.5, 13.4".
            names[i] = history.get(i).getLatitude() + ", " + history.get(i).getLongitude();
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.text_map_history)
                .setItems(names, (dialog, which) -> {
                    // which indexes names and history alike, because names was built in the list's
                    // order.
                    final Location place = history.get(which);
                    activity.promptSetLocation(new LatLng(place.getLatitude(), place.getLongitude()), names[which], true);
                })
                .show();
    }
}
