package com.zoho.writer.fromeditor;

import android.view.animation.TranslateAnimation;

/**
 * A horizontal slide by absolute deltas (a panel coming in from, or going out to, the side).
 */
public class InFromRightTranslateAnimation extends TranslateAnimation {
    public InFromRightTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        super(fromXDelta, toXDelta, fromYDelta, toYDelta);
    }
}
