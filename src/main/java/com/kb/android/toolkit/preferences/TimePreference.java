/*
 * A dialog preference that holds a time as an "hours:minutes" string, persists it whenever it is
 * set, and shows it as a summary in the device's time format. The initial value comes from the
 * persisted string or the XML default. A missing or unparseable value gives an empty summary.
 */
package com.kb.android.toolkit.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.preference.DialogPreference;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import com.kb.android.toolkit.R;

import java.util.Calendar;

/**
 * @noinspection WeakerAccess
 */
public class TimePreference extends DialogPreference {
    /**
     * Raw stored text; it stays null until onSetInitialValue runs.
     */
    String time;
    private int dialogLayoutResId = R.layout.preference_dialog_time;

    public TimePreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.preferenceStyle);
    }

    public TimePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        // The style attribute is reused as the default style resource.
        this(context, attrs, defStyleAttr, defStyleAttr);
    }

    private TimePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // OK and Cancel labels are filled in only where the attributes set no button text.
        if (getPositiveButtonText() == null)
            setPositiveButtonText(getContext().getString(android.R.string.ok));
        if (getNegativeButtonText() == null)
            setNegativeButtonText(getContext().getString(android.R.string.cancel));
    }

    public final void setTime(String time) {
        this.time = time;
        persistString(time);
    }

    @Override
    protected final Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    public final CharSequence getSummary() {
        Calendar c = parseTime(time);
        return (c == null)
                ? ""
                : DateFormat.getTimeFormat(getContext()).format(c.getTime());
    }

    @Override
    public final int getDialogLayoutResource() {
        return dialogLayoutResId;
    }

    /**
     * Example: "07:30" sets today's calendar to 7:30 and keeps the current seconds. "7" or null
     * throws inside the try and returns null. The lenient Calendar turns "25:00" into 01:00 on the
     * next day.
     */
    private static Calendar parseTime(String time) {
        try {
            String[] split = time.split(":");
            int h = Integer.parseInt(split[0]);
            int m = Integer.parseInt(split[1]);
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, h);
            c.set(Calendar.MINUTE, m);
            return c;
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    protected final void onClick() {
        super.onClick();
    }

    @Override
    protected final void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // On restore, the current field is the fallback when nothing is persisted. Otherwise the
        // XML default from onGetDefaultValue is used, and both paths persist through setTime.
        setTime(restorePersistedValue
                ? getPersistedString(time)
                : (String) defaultValue);
    }
}
