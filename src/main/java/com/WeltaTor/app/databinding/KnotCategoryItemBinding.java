/*
 * Binding for a category tile. The constructor finds the picture and name views, setKnotCategory
 * only stores the category, and executeBindings copies the category's picture id and name into
 * those views.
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
 * Binding of layout knot_category_item: a category tile with picture and name.
 */
public class KnotCategoryItemBinding extends ViewDataBinding {
    public final ImageView picture;
    public final TextView name;
    private Knots.Category mKnotCategory;

    public KnotCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        picture = root.findViewById(R.id.picture);
        name = root.findViewById(R.id.name);
    }

    /**
     * Must be called before executeBindings runs, because executeBindings reads the category with
     * no null check.
     */
    public void setKnotCategory(Knots.Category knotCategory) { mKnotCategory = knotCategory; }

    @Override
    protected void executeBindings() {
        picture.setImageResource(mKnotCategory.picture);
        name.setText(mKnotCategory.name);
    }
}
