/*
 * Bundles the values for one slide animation request; only slidePercent has a default, -1f.
 */
package com.zoho.writer.editor.fragments

import android.view.animation.Animation

data class DocNavAnimationData (
    var isSlideDown : Boolean,
    var animationListener : Animation.AnimationListener?,
    val slidePercent    : Float = -1f,
    var canAnimate      : Boolean,
    var filterType      : Int
)
