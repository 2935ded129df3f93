/*
 * Binding for one step row: the setters store the step and the total step count, and
 * executeBindings draws the picture, the text and the numbering.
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
 * Binding of layout knot_description_step: a step's picture, text and "n of N".
 */
public class KnotDescriptionStepBinding extends ViewDataBinding {
    public final ImageView picture;
    public final TextView number;
    public final TextView text;
    private Knots.Step mStep;
    private int mStepCount;

    public KnotDescriptionStepBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        picture = root.findViewById(R.id.picture);
        number = root.findViewById(R.id.number);
        text = root.findViewById(R.id.text);
    }

    public void setStep(Knots.Step step) { mStep = step; }

    /**
     * The total comes from the caller, because a Step does not know how many steps its knot has.
     */
    public void setStepCount(int stepCount) { mStepCount = stepCount; }

    @Override
    protected void executeBindings() {
        picture.setImageResource(mStep.picture);
        // The knot_step_of string gets the step number and then the count; for example, the second
        // of five steps passes 2 and 5.
        number.setText(getRoot().getContext().getString(R.string.knot_step_of, mStep.number, mStepCount));
        text.setText(mStep.text);
    }
}
