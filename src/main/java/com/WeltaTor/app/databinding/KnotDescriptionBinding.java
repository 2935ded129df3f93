/*
 * Binding for a knot's description screen: it exposes the step list and the play button and holds
 * two flags. Only the playing flag reaches a view, choosing the pause or play icon when
 * executeBindings runs. The scrolling flag is only stored, for the fragment to read when it
 * scrolls.
 */
package com.WeltaTor.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.WeltaTor.Knots.R;

/**
 * Binding of layout knot_description: the list of intro and steps, and the play/pause button.
 */
public class KnotDescriptionBinding extends ViewDataBinding {
    public final RecyclerView steps;
    public final ImageButton play;
    private boolean mIsPlaying;
    private boolean mScrollingMethod;

    public KnotDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        steps = root.findViewById(R.id.steps);
        play = root.findViewById(R.id.play);
    }

    /**
     * Serves as the playing state itself; the play button's click reads it and inverts it.
     */
    public boolean getIsPlaying() { return mIsPlaying; }

    public void setIsPlaying(boolean isPlaying) { mIsPlaying = isPlaying; }

    public boolean getScrollingMethod() { return mScrollingMethod; }

    public void setScrollingMethod(boolean scrollingMethod) { mScrollingMethod = scrollingMethod; }

    @Override
    protected void executeBindings() {
        play.setImageResource(mIsPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
