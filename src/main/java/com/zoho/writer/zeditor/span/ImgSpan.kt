/*
 * Draws an image drawable inline as a replacement span. When a rotation angle is given, it
 * reserves space for the rotated bounding box. Both getSize and draw derive that box from the
 * drawable's bounds through the same corner-rotation helper, so they agree on width and height.
 * Each draw records where the drawable landed and notifies the render listener. The listener also
 * receives clicks when the span is an image.
 */
package com.zoho.writer.zeditor.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import android.view.MotionEvent
import android.view.View
import com.zoho.writer.zeditor.render.RenderListener
import kotlin.math.cos
import kotlin.math.sin

class ImgSpan(drawable: Drawable, val source: String, rotateAngle: Int, val opacity: Int, val maxWidth: Int, val maxHeight: Int, val renderListener: RenderListener?, val isImage: Boolean) : ReplacementSpan(), ZWClickableSpan {
    /**
     * Origin the drawable was last translated to. Both values stay 0 until the first draw.
     */
    var spanTop: Float = 0f
    var spanLeft: Float = 0f
    var drawable = drawable
    /**
     * Negative angles count as no rotation, so the rotation branches run only for positive values.
     */
    val rotateAngle = if (rotateAngle < 0) 0 else rotateAngle
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        var width: Int = drawable.bounds.width()
        var height: Int= drawable.bounds.height()
        if (rotateAngle > 0) {
            val transformedSize: DoubleArray = getTransformedSize(rotateAngle.toFloat(), width, height)
            width = transformedSize[0].toInt()
            height = transformedSize[1].toInt()
        }
        // An ascent of -height with zero descent makes the line tall enough for the image above
        // the baseline and adds nothing below it.
        if (fm != null) {
            fm.ascent = -height
            fm.top = fm.ascent
            fm.descent = 0
            fm.bottom = 0
        }
        return width
    }

    // Bounding box size of a width x height rectangle rotated by angle degrees around its centre
    private fun getTransformedSize(angle: Float, width: Int, height: Int): DoubleArray {
        val B0xTemp: DoubleArray = DoubleArray(4)
        val B0yTemp: DoubleArray = DoubleArray(4)
        val rad = angle * (Math.PI / 180)
        // Rotates the corners (0,h), (w,h), (w,0) and (0,0) about the centre, with the half sizes
        // truncated to whole pixels.
        B0xTemp[0] = 0.0.times(cos(rad)) - height.toDouble().times(sin(rad)) + (width.toDouble() / 2).toInt().toDouble() * (1 - cos(rad)) + (height.toDouble() / 2).toInt().toDouble() * sin(rad)
        B0yTemp[0] = 0.0.times(sin(rad)) + height.toDouble().times(cos(rad)) + (height.toDouble() / 2).toInt().toDouble() * (1 - cos(rad)) - (width.toDouble() / 2).toInt().toDouble() * sin(rad)

        B0xTemp[1] = width.toDouble().times(cos(rad)) - height.toDouble().times(sin(rad)) + (width.toDouble() / 2).toInt().toDouble() * (1 - cos(rad)) + (height.toDouble() / 2).toInt().toDouble() * sin(rad)
        B0yTemp[1] = width.toDouble().times(sin(rad)) + height.toDouble().times(cos(rad)) + (height.toDouble() / 2).toInt().toDouble() * (1 - cos(rad)) - (width.toDouble() / 2).toInt().toDouble() * sin(rad)

        B0xTemp[2] = width.toDouble().times(cos(rad)) - 0.0.times(sin(rad)) + (width.toDouble() / 2).toInt().toDouble() * (1 - cos(rad)) + (height.toDouble() / 2).toInt().toDouble() * sin(rad)
        B0yTemp[2] = width.toDouble().times(sin(rad)) + 0.0.times(cos(rad)) + (height.toDouble() / 2).toInt().toDouble() * (1 - cos(rad)) - (width.toDouble() / 2).toInt().toDouble() * sin(rad)

        B0xTemp[3] = 0.0.times(cos(rad)) - 0.0.times(sin(rad)) + (width.toDouble() / 2).toInt().toDouble() * (1 - cos(rad)) + (height.toDouble() / 2).toInt().toDouble() * sin(rad)
        B0yTemp[3] = 0.0.times(sin(rad)) + 0.0.times(cos(rad)) + (height.toDouble() / 2).toInt().toDouble() * (1 - cos(rad)) - (width.toDouble() / 2).toInt().toDouble() * sin(rad)

        // Sorting puts each axis's minimum first and its maximum last. For 100x50 at 90 degrees, x
        // spans 25 to 75 and y spans -25 to 75, which gives 50 by 100.
        B0xTemp.sort()
        B0yTemp.sort()
        val newWidth: Double = (B0xTemp[3] - B0xTemp[0])
        val newHeight: Double = (B0yTemp[3] - B0yTemp[0])
        return doubleArrayOf(newWidth, newHeight)
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        var d = drawable
        canvas.save()

        var transY: Int = d.bounds.height()
        var transX: Float = 0f
        var transAngY: Float = 0f

        // The drawable is only translated, not rotated. It is centred inside the bounding box, and
        // the bottom of that box sits on the baseline y.
        if (rotateAngle > 0) {
            val width: Int = d.bounds.width()
            val height: Int = d.bounds.height()
            val transformedSize: DoubleArray = getTransformedSize(rotateAngle.toFloat(), width, height)
            val newWidth: Int = transformedSize[0].toInt()
            val newHeight: Int = transformedSize[1].toInt()
            val anchorDiffX: Int = (newWidth - width)/2
            val anchorDiffY: Int = (newHeight - height)/2

            transX = anchorDiffX.toFloat()
            transAngY = anchorDiffY.toFloat()
            transY = newHeight
        }

        // For 100x50 at 90 degrees this gives x - 25 and y - 75. The 50-tall drawable then spans y
        // - 75 to y - 25, centred on the box centre at y - 50.
        val finalX: Float = x + transX
        val finalY: Float = transAngY + (y - transY)

        canvas.translate(finalX, finalY)
        d.draw(canvas)
        canvas.restore()
        spanLeft = finalX
        spanTop = finalY
        renderListener?.onImageSpanDraw(this)
    }

    override fun onClick(textView: View, event: MotionEvent, lineTop: Int, lineBottom: Int) {
        // Non-image spans swallow clicks without notifying the listener.
        if (!isImage) return
        renderListener?.onImageSpanClick(this)
    }
}
