/*
 * RelativeLayout that measures itself with equal width and height, both taken from the width it is
 * offered.
 */
package com.WeltaTor.FishingKnots.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.WeltaTor.Knots.R;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(final Context context) {
        super(context);
    }

    public SquareRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // The styleable array is recycled in the finally block so it is released even if reading
        // the attribute throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SquareRelativeLayout, 0, 0);
        try {
            a.getDimension(R.styleable.SquareRelativeLayout_squareSide, 0);
        } finally {
            a.recycle();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Passing the width spec for both axes means an exact width of 300px also gives a height of
     * 300px, and the children are then laid out inside that square.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Height follows width to keep the layout square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
