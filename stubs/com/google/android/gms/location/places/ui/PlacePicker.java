// Stands in for PlacePicker: its intent; the place or status comes back in the result intent.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlacePicker {
    public static final class IntentBuilder {
        /**
         * The real build declares GooglePlayServicesRepairableException and
         * GooglePlayServicesNotAvailableException; this one throws neither.
         */
        public Intent build(Activity activity) {
            return new Intent("com.google.android.gms.location.places.ui.PICK_PLACE");
        }
    }

    public static Place getPlace(Context c, Intent data) {
        return new Place(data.getStringExtra("place_name"),
                new LatLng(data.getDoubleExtra("place_lat", 0), data.getDoubleExtra("place_lng", 0)));
    }

    public static Status getStatus(Context c, Intent data) { return new Status(data.getStringExtra("status_message")); }
}
