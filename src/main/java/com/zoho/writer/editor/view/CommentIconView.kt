/*
 * Draws a small red dot with a halo over this text view while it is enabled and isNewCommentFound
 * is set. Setting the flag calls invalidate, so onDraw runs again, converts its dp sizes to pixels
 * and hands them to the companion drawCircle, which any TextView can use. drawCount draws a
 * numbered red badge at the same anchor point, with its own sizing and centering.
 */
package com.zoho.writer.editor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.zoho.writer.editor.R
import com.zoho.writer.editor.utils.DisplayUtils

class CommentIconView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Setting this flag calls invalidate, so the dot shows or hides on the next draw without
     * callers asking for a redraw.
     */
    var isNewCommentFound = false
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The dot is painted over the normal text drawing, and only while the view is enabled. A
        // disabled view hides it even when the flag is set.
        if (isEnabled && isNewCommentFound) {
            val topPadding = DisplayUtils.convertDpToPixel(3f, context).toInt()
            val innerCircleRadius = DisplayUtils.convertDpToPixel(4f, context).toInt()
            val outerCircleRadius = DisplayUtils.convertDpToPixel(6f, context).toInt()
            // With a 4dp inner radius and a 6dp outer radius, a 2dp halo shows around the red dot.
            // A rightPadding of 0 keeps the dot at the anchor point.
            drawCircle(context, this, canvas, 0, topPadding, innerCircleRadius, outerCircleRadius)
        }
    }

    private fun drawCount(canvas: Canvas, count: Int) {
        val topPadding = DisplayUtils.convertDpToPixel(3f, context).toInt().toFloat()
        val innerCircleRadius = DisplayUtils.convertDpToPixel(4f, context).toInt().toFloat()
        val textSize = DisplayUtils.convertDpToPixel(11f, context)
        val outerCircleStrokeWidth = DisplayUtils.convertDpToPixel(2f, context).toInt().toFloat()

        // Nothing is drawn for a count of zero or less.
        if (count > 0) {
            val innerCirclePaint = Paint()
            innerCirclePaint.isAntiAlias = true
            innerCirclePaint.color = Color.RED
            innerCirclePaint.style = Paint.Style.FILL

            val outerCirclePaint = Paint()
            outerCirclePaint.isAntiAlias = true
            if (background != null && background.state[2] == android.R.attr.state_pressed) {
                outerCirclePaint.color = resources.getColor(R.color.theme_color)
            } else {
                outerCirclePaint.color = Color.WHITE
            }
            outerCirclePaint.style = Paint.Style.STROKE
            outerCirclePaint.strokeWidth = outerCircleStrokeWidth

            val textPaint = Paint()
            textPaint.color = Color.WHITE
            textPaint.textSize = textSize
            textPaint.textAlign = Paint.Align.CENTER

            val textPadding = Rect()
            this.paint.getTextBounds(this.text.toString(), 0, this.text.length, textPadding)
            val textHeight = textPadding.height()
            val textWidth = textPadding.width()

            val textDrawingRect = Rect()
            this.getDrawingRect(textDrawingRect)
            val x = (textDrawingRect.centerX() + textWidth / 2).toFloat()
            val y = (textDrawingRect.centerY() - textHeight / 2).toFloat()


            val countText = count.toString() + ""
            val textBrac = Rect()
            val p1 = Paint()
            // p1 is a new default Paint, not textPaint, so the digits are measured at the default
            // text size rather than at the 11dp used to draw them.
            p1.getTextBounds(countText, 0, countText.length, textBrac)
            var tempInnerCircleRadius: Float
            // For one digit the badge radius is the text width plus 1.5 times the inner radius;
            // for more digits it is the text width plus the inner radius. For example, with an 8px
            // inner radius, one digit adds 12px and two digits add 8px.
            if (countText.length == 1) {
                tempInnerCircleRadius = innerCircleRadius + innerCircleRadius / 2
            } else {
                tempInnerCircleRadius = innerCircleRadius
            }
            val half_width = textBrac.width() + tempInnerCircleRadius

            // The fill and the stroke use the same radius, so the stroke outlines the edge of the
            // red disc.
            canvas.drawCircle(x, y + topPadding, half_width, innerCirclePaint)
            canvas.drawCircle(x, y + topPadding, half_width, outerCirclePaint)

            // Subtracting half of descent plus ascent moves the baseline so the digits sit
            // centered on the circle's center.
            canvas.drawText(countText, x, y + topPadding - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }
    }

    companion object {

        fun drawCircle(context: Context, view: TextView, canvas: Canvas, rightPadding: Int, topPadding: Int, innerCircleRadius: Int, outerCircleRadius: Int) {
            val innerCirclePaint = Paint()
            innerCirclePaint.isAntiAlias = true
            innerCirclePaint.color = Color.RED
            innerCirclePaint.style = Paint.Style.FILL

            val outerCirclePaint = Paint()
            outerCirclePaint.isAntiAlias = true
            // The ring uses the theme color when the background's state is pressed; otherwise it is
            // white.
            if (view.background != null && view.background.state.contains(android.R.attr.state_pressed)) {
                outerCirclePaint.color = context.resources.getColor(R.color.theme_color)
            } else {
                outerCirclePaint.color = Color.WHITE
            }
            // The outer paint fills, so the outer disc drawn first shows only as a ring around the
            // red disc drawn over it. Reversing the two drawCircle calls would hide the red.
            outerCirclePaint.style = Paint.Style.FILL

            val textPadding = Rect()
            // The bounds come from the view's own paint and current text, so the anchor follows
            // changes to the text and its size.
            view.paint.getTextBounds(view.text.toString(), 0, view.text.length, textPadding)
            val textHeight = textPadding.height()
            val textWidth = textPadding.width()

            val textDrawingRect = Rect()
            view.getDrawingRect(textDrawingRect)
            // x is the center shifted right by half the text width and y is the center shifted up
            // by half the text height. For text centered in the view, this is the top-right corner
            // of the text.
            val x = (textDrawingRect.centerX() + textWidth / 2).toFloat()
            val y = (textDrawingRect.centerY() - textHeight / 2).toFloat()

            canvas.drawCircle(x - rightPadding, y + topPadding, outerCircleRadius.toFloat(), outerCirclePaint)
            canvas.drawCircle(x - rightPadding, y + topPadding, innerCircleRadius.toFloat(), innerCirclePaint)
        }
    }
}
