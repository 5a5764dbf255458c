package com.zoho.writer.callbacks;

/**
 * Told when a view's custom animation (AnimatedRelativeLayout.startCustomAnimation) starts and ends.
 */
public interface WriterAnimationListener {
    void onAnimationStart();

    void onAnimationEnd();
}
