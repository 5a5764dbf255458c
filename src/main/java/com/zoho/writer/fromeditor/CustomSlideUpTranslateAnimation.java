/*
 * A TranslateAnimation that also resizes view on every frame, so the view moves by the given
 * deltas while it grows. Each frame writes the height into the layout params and requests a new
 * layout.
 */
package com.zoho.writer.fromeditor;

import android.view.View;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * Opens view upwards: its height grows from 0 to height as the animation runs.
 */
public class CustomSlideUpTranslateAnimation extends TranslateAnimation {
    private final View view;
    private final int height;

    public CustomSlideUpTranslateAnimation(View view, int height, int fromXType, float fromXValue, int toXType,
                                          float toXValue, int fromYType, float fromYValue, int toYType, float toYValue) {
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
        this.view = view;
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (view.getLayoutParams() != null) {
            // With height 200, interpolatedTime 0.25 gives 50 and 1 gives 200. The cast truncates,
            // so 0.999 gives 199.
            view.getLayoutParams().height = (int) (height * interpolatedTime);
            view.requestLayout();
        }
    }
}
