/*
 * A TranslateAnimation that also resizes view on every frame, so the view moves by the given
 * deltas and collapses at the same time. The height is written into the view's layout params and a
 * new layout is requested.
 */
package com.zoho.writer.fromeditor;

import android.view.View;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * Closes view downwards: its height shrinks from height to 0 as the animation runs.
 */
public class CustomSlideDownTranslateAnimation extends TranslateAnimation {
    private final View view;
    private final int height;

    public CustomSlideDownTranslateAnimation(View view, int height, int fromXType, float fromXValue, int toXType,
                                          float toXValue, int fromYType, float fromYValue, int toYType, float toYValue) {
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
        this.view = view;
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (view.getLayoutParams() != null) {
            // With height 200, interpolatedTime 0.25 gives 150 and 1 gives 0. The cast truncates,
            // so 0.999 gives 0.
            view.getLayoutParams().height = (int) (height * (1 - interpolatedTime));
            view.requestLayout();
        }
    }
}
