package com.WeltaTor.app;

/**
 * Styleable arrays read by the app's views, taken from the generated R.
 */
public final class AppStyleables {
    public static final class Styleable {
        public static final int[] SquareRelativeLayout = com.WeltaTor.Knots.R.styleable.SquareRelativeLayout;
    }
}
