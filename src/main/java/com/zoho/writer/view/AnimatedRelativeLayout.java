/*
 * RelativeLayout that runs a view animation and ties its own visibility to that animation's life
 * cycle. startCustomAnimation starts the animation, then attaches a listener that makes the layout
 * VISIBLE when the animation starts and switches it to the caller's target visibility when it
 * ends. Both events are passed on to an optional WriterAnimationListener.
 */
package com.zoho.writer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.zoho.writer.callbacks.WriterAnimationListener;

public class AnimatedRelativeLayout extends RelativeLayout {

    public AnimatedRelativeLayout(Context context) {
        super(context);
    }

    public AnimatedRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AnimatedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The target visibility is applied only at the end, so a hide animation such as a fade-out
     * stays on screen until it finishes. A null listener is allowed, and then only the visibility
     * changes.
     */
    public synchronized void startCustomAnimation(Animation animation, final int visibility,
                                                  final WriterAnimationListener listener) {
        super.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                if (getVisibility() != visibility) {
                    setVisibility(visibility);
                }
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }
        });
    }
}
