/*
 * Shares a store details link for the activity's package as plain text through the system chooser,
 * which is titled with the preference's own title.
 */
package com.kb.android.toolkit.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.preference.Preference;

import com.kb.android.toolkit.R;

/**
 * The share entry sends this app's store link through a chooser.
 */
class SharePreferenceClickListener implements Preference.OnPreferenceClickListener {
    private final Fragment fragment;

    SharePreferenceClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final String link = "https://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName();
        final Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.text_share_message, link));
        fragment.startActivity(Intent.createChooser(send, preference.getTitle()));
        return true;
    }
}
