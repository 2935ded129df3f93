/*
 * Callback the host activity implements so the list fragments can report a tapped category or knot
 * id.
 */
package com.WeltaTor.FishingKnots.fragments;

import android.support.v4.app.Fragment;

/**
 * Told when a category or knot is tapped; {@code from} is the fragment that shows it.
 */
public interface KnotSelectionListener {
    void onKnotSelected(long id, Fragment from);
}
