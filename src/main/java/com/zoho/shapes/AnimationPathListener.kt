package com.zoho.shapes

import android.graphics.Path

/** Implemented by the shape views that can follow an animation path. */
interface AnimationPathListener {
    fun setAnimationAvailable(animationAvailable: Boolean)
    fun setAnimationPath(path: Path)
}
