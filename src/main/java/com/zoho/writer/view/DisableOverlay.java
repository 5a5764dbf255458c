/*
 * Frame layout that can block touch input to its children: while its tag is true, it intercepts
 * every touch event so children never receive them; otherwise it uses normal FrameLayout
 * interception.
 */
package com.zoho.writer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DisableOverlay extends FrameLayout {


    public DisableOverlay(Context context) {
        super(context);
    }


    public DisableOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableOverlay(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public DisableOverlay(Context context, AttributeSet attrs,
                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The tag must hold a Boolean before any touch arrives, because the cast unboxes it.
        boolean cond = (boolean) getTag();
        if (cond) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }


}
