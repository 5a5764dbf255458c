/*
 * Scales the frame up to 1.3 times its size and back to 1 over 300 ms, on both axes together. An
 * optional listener receives the animation's callbacks.
 */
package com.zoho.writer.zeditor.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The like button's frame of a comment: a like makes it pop (grow and shrink back). */
class CustomSmallBangView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun likeAnimation() {
        likeAnimation(null)
    }

    fun likeAnimation(listener: Animator.AnimatorListener?) {
        val set = AnimatorSet()
        // Animates the scaleX and scaleY properties by name, so the view scales around its pivot,
        // which is the centre by default.
        set.playTogether(
                ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.3f, 1f))
        set.duration = 300
        if (listener != null) {
            set.addListener(listener)
        }
        set.start()
    }
}
