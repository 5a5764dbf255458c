/*
 * A TranslateAnimation whose listener prepares the view when the animation starts, while the
 * movement itself comes only from the superclass parameters. The constructor sets the listener, so
 * a later setAnimationListener call on this animation replaces it and the width and visibility
 * step no longer runs.
 */
package com.zoho.writer.fromeditor;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * Slides view in from below, width pixels wide: the view is laid out at that width and shown
 * when the slide starts.
 */
public class InFromBottomTranslateAnimation extends TranslateAnimation {
    public InFromBottomTranslateAnimation(final View view, final int width, int fromXType, float fromXValue, int toXType,
                                          float toXValue, int fromYType, float fromYValue, int toYType, float toYValue) {
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
        setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {
                // Without layout params the width stays as it is, but the view is still made
                // visible.
                if (view.getLayoutParams() != null) {
                    view.getLayoutParams().width = width;
                }
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {
            }
        });
    }
}
