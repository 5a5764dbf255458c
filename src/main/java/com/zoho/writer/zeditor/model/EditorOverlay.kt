package com.zoho.writer.zeditor.model

import android.graphics.Canvas
import android.view.MotionEvent

/** What a BodyOverlay draws above the editor and hands its gestures to. */
interface EditorOverlay {
    fun draw(canvas: Canvas, overlayRect: OverlayRect, isResizing: Boolean)

    /** Returns whether the drag acts on the overlay; false dismisses it. */
    fun onDrag(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float, overlayRect: OverlayRect): Boolean

    fun onScale(scaleFactor: Float, overlayRect: OverlayRect)

    fun onClickUp(overlayRect: OverlayRect)
}
