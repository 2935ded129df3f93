/*
 * Binding for the intro row: the setters store the knot and the expanded flag, and executeBindings
 * writes the picture, the description and the line limit.
 */
package com.WeltaTor.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.WeltaTor.FishingKnots.data.Knots;
import com.WeltaTor.Knots.R;

/**
 * Binding of layout knot_description_intro: the knot's picture and description.
 */
public class KnotDescriptionIntroBinding extends ViewDataBinding {
    public final ImageView picture;
    public final TextView description;
    private Knots.Knot mItem;
    private boolean mIsDescriptionExpanded;

    public KnotDescriptionIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        picture = root.findViewById(R.id.picture);
        description = root.findViewById(R.id.description);
    }

    public void setItem(Knots.Knot item) { mItem = item; }

    /**
     * Only stores the flag; the caller must run executePendingBindings before the line limit
     * changes.
     */
    public void setIsDescriptionExpanded(boolean isDescriptionExpanded) { mIsDescriptionExpanded = isDescriptionExpanded; }

    @Override
    protected void executeBindings() {
        picture.setImageResource(mItem.picture);
        description.setText(mItem.description);
        // Collapsed text stops at two lines, and expanded text has no practical limit.
        description.setMaxLines(mIsDescriptionExpanded ? Integer.MAX_VALUE : 2);
    }
}
