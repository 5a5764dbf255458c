/*
 * Implements EditorOverlay for one image span. draw outlines the OverlayRect's four corner points,
 * and onDrag and onScale rewrite pt2, pt3 and pt4 while pt1 stays fixed. During a drag the
 * listener's invalidate receives each intermediate size; onResize comes only from onClickUp, on
 * release. The only changing state is the down time of the accepted drag.
 */
package com.zoho.writer.zeditor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import com.zoho.writer.zeditor.interfaces.ImageResizeListener
import com.zoho.writer.zeditor.model.EditorOverlay
import com.zoho.writer.zeditor.model.OverlayRect
import com.zoho.writer.zeditor.span.ImgSpan
import com.zoho.writer.zeditor.utils.DisplayUtils

/**
 * Frame drawn over a selected image of the mobile view. Dragging its bottom-right handle or
 * pinching resizes the frame from its top-left corner (keeping height/width at [ratio] when
 * [keepRatio]); releasing it tells the listener the new size.
 */
class ImageResizeOverlay(context: Context,
                         private val imgSpan: ImgSpan,
                         private val listener: ImageResizeListener,
                         private val ratio: Float,
                         private val keepRatio: Boolean,
                         private val showHandle: Boolean) : EditorOverlay {

    /**
     * Sets the size of the handle: the dot is drawn with half this as its radius, and a touch
     * within twice this distance of the corner starts a drag.
     */
    private val handleRadius = DisplayUtils.convertDpToPixel(12f, context)
    /**
     * Holds the down time of the gesture accepted as a handle drag, with -1 for none yet; later
     * events of that gesture skip the hit test.
     */
    private var dragDownTime = -1L
    private val framePaint = Paint().apply {
        color = Color.rgb(0x1E, 0x88, 0xE5)
        style = Paint.Style.STROKE
        strokeWidth = DisplayUtils.convertDpToPixel(2f, context)
        isAntiAlias = true
    }
    private val handlePaint = Paint().apply {
        color = Color.rgb(0x1E, 0x88, 0xE5)
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    override fun draw(canvas: Canvas, overlayRect: OverlayRect, isResizing: Boolean) {
        // Corners: pt1 is top-left, pt2 top-right, pt3 bottom-left and pt4 bottom-right, as
        // setSize sets them.
        canvas.drawLine(overlayRect.pt1[0], overlayRect.pt1[1], overlayRect.pt2[0], overlayRect.pt2[1], framePaint)
        canvas.drawLine(overlayRect.pt2[0], overlayRect.pt2[1], overlayRect.pt4[0], overlayRect.pt4[1], framePaint)
        canvas.drawLine(overlayRect.pt4[0], overlayRect.pt4[1], overlayRect.pt3[0], overlayRect.pt3[1], framePaint)
        canvas.drawLine(overlayRect.pt3[0], overlayRect.pt3[1], overlayRect.pt1[0], overlayRect.pt1[1], framePaint)
        if (showHandle) {
            canvas.drawCircle(overlayRect.pt4[0], overlayRect.pt4[1], handleRadius / 2, handlePaint)
        }
    }

    override fun onDrag(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float, overlayRect: OverlayRect): Boolean {
        if (e1 == null || !showHandle) {
            return false
        }
        // Only a drag that starts on the bottom-right handle resizes.
        if (e1.downTime != dragDownTime) {
            val dx = e1.x - overlayRect.pt4[0]
            val dy = e1.y - overlayRect.pt4[1]
            if (dx * dx + dy * dy > 4 * handleRadius * handleRadius) {
                return false
            }
            dragDownTime = e1.downTime
        }
        // distanceX is the last scroll step, old position minus new, so dragging 10 px to the
        // right widens a 200 px frame to 210.
        val width = overlayRect.pt4[0] - overlayRect.pt1[0] - distanceX
        // With keepRatio, a 210 px width and a ratio of 0.5 give a height of 105, whatever the
        // vertical movement.
        val height = if (keepRatio) width * ratio else overlayRect.pt4[1] - overlayRect.pt1[1] - distanceY
        setSize(overlayRect, width, height)
        // Sends the rect's size after setSize, which is still the old size when the new one was
        // refused.
        listener.invalidate(imgSpan, (overlayRect.pt4[0] - overlayRect.pt1[0]).toInt(), (overlayRect.pt4[1] - overlayRect.pt1[1]).toInt())
        return true
    }

    override fun onScale(scaleFactor: Float, overlayRect: OverlayRect) {
        val width = (overlayRect.pt4[0] - overlayRect.pt1[0]) * scaleFactor
        val height = (overlayRect.pt4[1] - overlayRect.pt1[1]) * scaleFactor
        setSize(overlayRect, width, height)
    }

    override fun onClickUp(overlayRect: OverlayRect) {
        listener.onResize(imgSpan, (overlayRect.pt4[0] - overlayRect.pt1[0]).toInt(), (overlayRect.pt4[1] - overlayRect.pt1[1]).toInt())
    }

    /** Moves the right and bottom edges; a size under the rect's minimum area is not taken. */
    private fun setSize(overlayRect: OverlayRect, width: Float, height: Float) {
        // A zero, negative or too small size leaves every corner unchanged instead of being
        // clamped.
        if (width <= 0 || height <= 0 || width * height < overlayRect.minRectArea) {
            return
        }
        val left = overlayRect.pt1[0]
        val top = overlayRect.pt1[1]
        overlayRect.pt2 = floatArrayOf(left + width, top)
        overlayRect.pt3 = floatArrayOf(left, top + height)
        overlayRect.pt4 = floatArrayOf(left + width, top + height)
    }
}
