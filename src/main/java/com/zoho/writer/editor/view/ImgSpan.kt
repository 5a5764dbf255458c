/*
 * Sizes and draws a drawable as an inline span in text, with the image's bottom on the baseline.
 * When the angle is positive, the span takes up the axis-aligned box of the bounds rotated by that
 * angle. getSize reports that box's width and reserves its height above the baseline. draw works
 * out the same box, shifts the canvas so the bounds are centred in it, and draws the drawable
 * there. It then saves the drawing position and tells the listener, if there is one.
 */
package com.zoho.writer.editor.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

import com.zoho.writer.editor.api.RenderListener

import kotlin.math.PI

class ImgSpan(var drawable: Drawable, val source: String, rotateAngle: Int, val opacity: Int, val maxWidth: Int, val maxHeight: Int, val renderListener: RenderListener?, val isImage: Boolean) : ReplacementSpan() {

    /**
     * Negative angles are clamped to 0, so they are drawn and sized as if unrotated.
     */
    val rotateAngle: Int = if(rotateAngle < 0) 0 else rotateAngle
    var spanLeft: Float = 0f
    var spanTop: Float = 0f

    /**
     * For example, bounds of 100x50 at angle 0 give a width of 100, with ascent and top set to
     * -50.
     */
    override fun getSize(paint: Paint, charSequence: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        var width = rect.width()
        var height = rect.height()

        if(rotateAngle > 0) {
            val boundsSize = getTransformedSize(rotateAngle.toFloat(), width, height)
            width = boundsSize[0].toInt()
            height = boundsSize[1].toInt()
        }

        // Descent and bottom are set to 0, so nothing hangs below the baseline.
        if (fm != null) {
            fm.ascent = -height
            fm.top = fm.ascent
            fm.descent = 0
            fm.bottom = 0
        }
        return width
    }

    /**
     * Rotates the four corners about the truncated centre and returns the spread of x and y. For
     * 100x50 at 90 degrees, x runs from about 25 to 75 and y from -25 to 75, giving about [50,
     * 100].
     */
    private fun getTransformedSize(angle: Float, width: Int, height: Int): DoubleArray {

        val rad = angle * (PI/ 180.0)
        val cos = Math.cos(rad)
        val sin = Math.sin(rad)

        val widthDouble = width.toDouble()
        val heightDouble = height.toDouble()

        val xPointsArr = DoubleArray(4).apply {
            this[0] = 0.0 * cos - heightDouble * sin + ((widthDouble / 2).toInt()) * (1 - cos) + ((heightDouble / 2).toInt()) * sin
            this[1] = widthDouble * cos - heightDouble * sin + ((widthDouble / 2).toInt()) * (1 - cos) + ((heightDouble / 2).toInt()) * sin
            this[2] = widthDouble * cos - 0.0 * sin + ((widthDouble / 2).toInt()) * (1 - cos) + ((heightDouble / 2).toInt()) * sin
            this[3] = 0.0 * cos - 0.0 * sin + ((widthDouble / 2).toInt()) * (1 - cos) + ((heightDouble / 2).toInt()) * sin
        }

        val yPointsArr = DoubleArray(4).apply {
            this[0] = 0.0 * sin + heightDouble * cos + ((heightDouble / 2).toInt()) * (1 - cos) - ((widthDouble / 2).toInt()) * sin
            this[1] = widthDouble * sin + heightDouble * cos + ((heightDouble / 2).toInt()) * (1 - cos) - ((widthDouble / 2).toInt()) * sin
            this[2] = widthDouble * sin + 0.0 * cos + ((heightDouble / 2).toInt()) * (1 - cos) - ((widthDouble / 2).toInt()) * sin
            this[3] = 0.0 * sin + 0.0 * cos + ((heightDouble / 2).toInt()) * (1 - cos) - ((widthDouble / 2).toInt()) * sin
        }

        // After sorting, index 0 holds the minimum and index 3 the maximum.
        xPointsArr.sort() // This method does ascending sort
        yPointsArr.sort()

        val transformedWidth = xPointsArr[3] - xPointsArr[0]
        val transformedHeight = yPointsArr[3] - yPointsArr[0]

        return doubleArrayOf(transformedWidth, transformedHeight)
    }

    override fun draw(canvas: Canvas, charSequence: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {

        val drawable = this.drawable
        canvas.save()
        var transX = 0F
        var transY = 0F

        var height = drawable.bounds.height()

        if (rotateAngle > 0) {
            val boundsWidth = drawable.bounds.width()
            val boundsHeight = drawable.bounds.height()
            val boundsSize = getTransformedSize(rotateAngle.toFloat(), boundsWidth, boundsHeight)
            val newWidth = boundsSize[0].toInt()
            val newHeight = boundsSize[1].toInt()

            // Integer division halves the change in size. For 100x50 at 90 degrees the box is
            // 50x100, so transX is -25 and transY is 25.
            transX = ((newWidth - boundsWidth) / 2).toFloat()
            transY = ((newHeight - boundsHeight) / 2).toFloat()

            height = newHeight
        }
        transX += x
        // Places the box's top at height above baseline y.
        transY += (y - height).toFloat()

        canvas.translate(transX, transY) // image is drawn such that top left corner of its bounding rectangle is moved to these co-ordinates
        drawable.draw(canvas)
        canvas.restore()

        // Keeps the last draw offset so the listener can read where the span was placed.
        spanLeft = transX
        spanTop = transY

        renderListener?.onImageSpanDraw(this)
    }
}
