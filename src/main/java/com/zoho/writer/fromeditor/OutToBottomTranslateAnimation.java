/*
 * A TranslateAnimation whose listener hides the view once the animation ends, while the movement
 * comes from the superclass parameters. The constructor sets the listener, so a later
 * setAnimationListener call on this animation replaces it and the view stays visible afterwards.
 */
package com.zoho.writer.fromeditor;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * Slides view out and hides it once the slide has ended.
 */
public class OutToBottomTranslateAnimation extends TranslateAnimation {
    public OutToBottomTranslateAnimation(final View view, int fromXType, float fromXValue, int toXType, float toXValue,
                                         int fromYType, float fromYValue, int toYType, float toYValue) {
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
        setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(android.view.animation.Animation animation) {
            }

            @Override
            public void onAnimationEnd(android.view.animation.Animation animation) {
                // GONE also frees the view's layout space, which INVISIBLE would keep.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(android.view.animation.Animation animation) {
            }
        });
    }
}
