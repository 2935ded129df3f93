/*
 * Binding for the ads row of a knot's description. It holds no values, so executeBindings has
 * nothing to write.
 */
package com.WeltaTor.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of layout knot_description_ads: a placeholder row, no variables.
 */
public class KnotDescriptionAdsBinding extends ViewDataBinding {
    public KnotDescriptionAdsBinding(DataBindingComponent bindingComponent, View root) { super(bindingComponent, root); }

    @Override
    protected void executeBindings() {
    }
}
