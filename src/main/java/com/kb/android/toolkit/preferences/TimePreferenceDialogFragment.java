/*
 * Edits a TimePreference in a dialog: binding splits the stored text into the picker's hour and
 * minute, and closing writes the picker's values back, only on OK and only if the change listener
 * accepts them.
 */
package com.kb.android.toolkit.preferences;

import android.os.Bundle;
import android.support.v7.preference.PreferenceDialogFragmentCompat;
import android.view.View;
import android.widget.TimePicker;

import com.kb.android.toolkit.R;

/**
 * A TimePicker for a TimePreference; OK stores the time as "H:mm".
 */
public class TimePreferenceDialogFragment extends PreferenceDialogFragmentCompat {
    private TimePicker timePicker;

    public static TimePreferenceDialogFragment newInstance(String key) {
        final TimePreferenceDialogFragment fragment = new TimePreferenceDialogFragment();
        final Bundle args = new Bundle(1);
        // ARG_KEY is how the base class finds the preference again through getPreference.
        args.putString(ARG_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        // The stored text needs a colon with an integer on each side; otherwise indexing or
        // parseInt throws.
        final String[] time = ((TimePreference) getPreference()).time.split(":");
        timePicker.setCurrentHour(Integer.parseInt(time[0]));
        timePicker.setCurrentMinute(Integer.parseInt(time[1]));
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {
        if (!positiveResult) return;

        // Hour unpadded, minute two digits: 7 and 5 give "7:05", 14 and 30 give "14:30".
        final String time = timePicker.getCurrentHour() + ":" + String.format("%02d", timePicker.getCurrentMinute());
        final TimePreference preference = (TimePreference) getPreference();
        // A false answer from the change listener leaves the stored time unchanged.
        if (preference.callChangeListener(time)) preference.setTime(time);
    }
}
