/*
 * Builds view animations for sliding, zooming and fading through static factories, each returning
 * a new instance that the caller attaches to a view and starts, since no factory starts anything
 * itself. Horizontal slides take their distance from a width argument or from a view's current
 * width. Four factories inflate XML animation resources and then override their duration and
 * curve. The rest are built in code. getSlideAnimator is the only one that returns a property
 * animator instead of a view Animation.
 */
package com.zoho.writer.fromeditor;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.zoho.writer.R;

public class WriterAnimationUtils {
    /**
     * The linear interpolator keeps the speed constant over the 300 ms, and the next factory
     * passes the same two values in the opposite order.
     */
    public static Animation inFromRightTranslateAnimation(int width) {
        Animation outtoLeft = new InFromRightTranslateAnimation(width, 0.0f, 0.0f, 0.0f);
        outtoLeft.setDuration(300);
        outtoLeft.setInterpolator(new LinearInterpolator());
        return outtoLeft;
    }

    public static Animation outToRightTranslateAnimation(int width) {
        Animation outtoLeft = new InFromRightTranslateAnimation(0.0f, width, 0.0f, 0.0f);
        outtoLeft.setDuration(300);
        outtoLeft.setInterpolator(new LinearInterpolator());
        return outtoLeft;
    }

    /**
     * The width is read at call time, so the view must already be laid out. Before layout getWidth
     * returns 0 and the animation starts and ends in place. A 400 px view starts at -400 and ends
     * at its own position.
     */
    public static Animation inFromLeftTranslateAnimation(View view) {
        Animation inFromLeft = new TranslateAnimation(-view.getWidth(), 0.0f, 0.0f, 0.0f);
        inFromLeft.setDuration(300);
        inFromLeft.setInterpolator(new LinearInterpolator());
        return inFromLeft;
    }

    public static Animation outToLeftTranslateAnimation(View view) {
        Animation outtoLeft = new InFromRightTranslateAnimation(0.0f, -view.getWidth(), 0.0f, 0.0f);
        outtoLeft.setDuration(300);
        outtoLeft.setInterpolator(new LinearInterpolator());
        return outtoLeft;
    }

    /**
     * Offsets are fractions of the view's own size (RELATIVE_TO_SELF), and the decelerate curve
     * moves fast at first and slows near the end.
     */
    public static Animation inFromBottomTranslateAnimation(View view, int width) {
        Animation outtoLeft = new InFromBottomTranslateAnimation(view, width,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        outtoLeft.setDuration(300);
        outtoLeft.setInterpolator(new DecelerateInterpolator());
        return outtoLeft;
    }
    
    /**
     * loadAnimation inflates a new instance from the resource, and setDuration and setInterpolator
     * then replace whatever the XML declares. The bottom pair below uses 200 ms instead of 300 ms.
     */
    public static Animation inFromTopTranslateAnimation(Context context) {
        Animation inFromTop = AnimationUtils.loadAnimation(context, R.anim.in_from_top);
        inFromTop.setDuration(300);
        inFromTop.setInterpolator(new LinearInterpolator());
        return inFromTop;
    }
    
    public static Animation outToTopTranslateAnimation(Context context) {
        Animation outToTop = AnimationUtils.loadAnimation(context, R.anim.out_to_top);
        outToTop.setDuration(300);
        outToTop.setInterpolator(new LinearInterpolator());
        return outToTop;
    }
    
    public static Animation inFromBottomTranslateAnimation(Context context) {
        Animation inFromBottom = AnimationUtils.loadAnimation(context, R.anim.in_from_bottom);
        inFromBottom.setDuration(200);
        inFromBottom.setInterpolator(new LinearInterpolator());
        return inFromBottom;
    }

    public static Animation outToBottomTranslateAnimation(Context context) {
        Animation outToBottom = AnimationUtils.loadAnimation(context, R.anim.out_to_bottom);
        outToBottom.setDuration(200);
        outToBottom.setInterpolator(new LinearInterpolator());
        return outToBottom;
    }

    /**
     * All four offsets are zero ABSOLUTE pixels, and no interpolator is set here.
     */
    public static Animation customSlideUpTranslateAnimation(View view, int height) {
        Animation inFromDown = new CustomSlideUpTranslateAnimation(view, height,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
        inFromDown.setDuration(300);
        return inFromDown;
    }

    public static Animation customSlideDownTranslateAnimation(View view, int height) {
        Animation outToUp = new CustomSlideDownTranslateAnimation(view, height, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
        outToUp.setDuration(300);
        return outToUp;
    }

    public static Animation outToBottomTranslateAnimation(View view) {
        Animation outToBottom = new OutToBottomTranslateAnimation(view, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        outToBottom.setDuration(300);
        outToBottom.setInterpolator(new AccelerateInterpolator());
        return outToBottom;
    }

    /**
     * Shrinks to 90% around the view's centre (pivot 0.5, 0.5 of its own size), so a 200 px wide
     * view ends drawn 180 px wide, 10 px in from each side. setFillAfter holds that scale after
     * the 300 ms end until another animation replaces it, and zoomInAnimation runs the reverse,
     * from 0.9 to 1.0.
     */
    public static Animation zoomOutAnimation() {
        Animation animScale = new ScaleAnimation(
                1.0f, 0.9f,
                1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animScale.setDuration(300);
        animScale.setFillAfter(true);
        return animScale;
    }
    
    public static Animation zoomInAnimation() {
        Animation animScale = new ScaleAnimation(
                0.9f, 1.0f,
                0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animScale.setDuration(300);
        animScale.setFillAfter(true);
        return animScale;
    }
    
    /**
     * Animates translationY from startHeight to endHeight pixels, with the ints widened to floats.
     * No duration or interpolator is set, and the caller must call start().
     */
    public static ObjectAnimator getSlideAnimator(View view, int startHeight, int endHeight) {
        return ObjectAnimator.ofFloat(view, "translationY", startHeight, endHeight);
    }

    /**
     * Fades last 100 ms and keep their end alpha through setFillAfter. The visibility flag is not
     * changed, so after a fade out the view is transparent but still laid out.
     */
    public static Animation getFadeInAnimation() {
        Animation fadeTo = new AlphaAnimation(0f, 1f);
        fadeTo.setDuration(100);
        fadeTo.setFillAfter(true);
        return fadeTo;
    }

    public static Animation getFadeOutAnimation() {
        Animation fadeTo = new AlphaAnimation(1f, 0f);
        fadeTo.setDuration(100);
        fadeTo.setFillAfter(true);
        return fadeTo;
    }
}
