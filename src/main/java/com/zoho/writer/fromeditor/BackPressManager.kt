package com.zoho.writer.fromeditor

import android.view.animation.Animation

import com.zoho.writer.callbacks.WriterAnimationListener
import com.zoho.writer.view.AnimatedRelativeLayout

/**
 * Views opened over the screen that Back closes first, newest first. Each is closed with the exit
 * animation and visibility it was pushed with.
 */
class BackPressManager {
    private class PushedView(
        val tag: String,
        val view: AnimatedRelativeLayout?,
        val exitAnimation: Animation,
        val visibility: Int,
        val listener: WriterAnimationListener?
    )

    private val views = ArrayList<PushedView>()

    val viewsCount: Int
        get() = views.size

    fun pushView(tag: String, view: AnimatedRelativeLayout?, exitAnimation: Animation, visibility: Int, listener: WriterAnimationListener?) {
        views.add(PushedView(tag, view, exitAnimation, visibility, listener))
    }

    fun popView() {
        if (views.isEmpty()) return
        val pushed = views.removeAt(views.size - 1)
        pushed.view?.startCustomAnimation(pushed.exitAnimation, pushed.visibility, pushed.listener)
    }
}
