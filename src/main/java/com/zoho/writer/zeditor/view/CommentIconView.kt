/*
 * A comment-button text view that marks new comments with a small red dot, drawn near the
 * upper-right corner of its text. Setting isNewCommentFound triggers a redraw. onDraw then calls
 * the companion drawCircle, but only while the view is enabled. drawCircle works on any TextView:
 * it takes the corner from the text bounds and the drawing rect, then paints a ring whose color
 * depends on whether the background is pressed. drawCount draws a numbered red badge with a white
 * border at the same kind of corner.
 */
package com.zoho.writer.zeditor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.TextView
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.utils.DisplayUtils

class CommentIconView : androidx.appcompat.widget.AppCompatTextView {

    /**
     * The setter invalidates, so the dot appears or disappears on the next frame without the
     * caller asking for a redraw.
     */
    var isNewCommentFound : Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(isEnabled && isNewCommentFound) {
            // Dp values are converted to pixels and truncated to whole pixels. A rightPadding of 0
            // centers the dot exactly on the text's right edge.
            val topPadding = DisplayUtils.convertDpToPixel(3f, context).toInt()
            val innerCircleRadius = DisplayUtils.convertDpToPixel(4f, context).toInt()
            val outerCircleRadius = DisplayUtils.convertDpToPixel(6f, context).toInt()
            drawCircle(context,this,canvas,0 ,topPadding,innerCircleRadius,outerCircleRadius)
        }
    }

    /**
     * Draws nothing when count is 0 or less. The stroke border is white, or the theme color when
     * pressed, and the count text is centered in the circle.
     */
    private fun drawCount(canvas: Canvas, count: Int) {
        val topPadding = DisplayUtils.convertDpToPixel(3f, context).toInt().toFloat()
        val innerCircleRadius = DisplayUtils.convertDpToPixel(4f, context).toInt().toFloat()
        val textSize = DisplayUtils.convertDpToPixel(11f, context)
        val strokeWidth = DisplayUtils.convertDpToPixel(2f, context).toInt().toFloat()

        if (count > 0) {
            val circlePaint = Paint()
            circlePaint.isAntiAlias = true
            circlePaint.color = Color.RED
            circlePaint.style = Paint.Style.FILL

            val boarderPaint = Paint()
            boarderPaint.isAntiAlias = true

            if (this.background != null) {
                // Only the state entry at index 2 is compared here, while drawCircle searches the
                // whole state array.
                if (this.background.state[2] == android.R.attr.state_pressed) {
                    boarderPaint.color = resources.getColor(R.color.theme_color)
                } else {
                    boarderPaint.color = Color.WHITE
                }
            } else {
                boarderPaint.color = Color.WHITE
            }

            boarderPaint.style = Paint.Style.STROKE
            boarderPaint.strokeWidth = strokeWidth

            val paint = Paint()
            paint.color = Color.WHITE
            paint.textSize = textSize
            paint.textAlign = Paint.Align.CENTER

            val bounds = Rect()
            this.paint.getTextBounds(text.toString(), 0, text.length, bounds)

            //get height and width of text
            val textheight = bounds.height()
            val textwidth = bounds.width()
            //draw circle at the right upper corner of text
            val bounds2 = Rect()
            this.getDrawingRect(bounds2)
            // Adding half the text width to the horizontal center, and subtracting half the text
            // height from the vertical center, gives the top-right corner of centered text.
            val x = bounds2.centerX() + textwidth / 2
            val y = bounds2.centerY() - textheight / 2

            val drawText = "" + count.toString()
            val bounds3 = Rect()
            val commentCountPaint = Paint()
            commentCountPaint.getTextBounds(drawText, 0, drawText.length, bounds3)
            // Radius example with innerCircleRadius 8px: count 5 gives 8 + 4 = 12 plus the digit's
            // measured width; count 12 gives 8 plus the width of both digits.
            var circleRadius = innerCircleRadius
            if (drawText.length == 1) {
                circleRadius = innerCircleRadius + innerCircleRadius / 2
            }
            circleRadius += bounds3.width()

            canvas.drawCircle(x.toFloat(), y + topPadding, circleRadius, circlePaint)
            canvas.drawCircle(x.toFloat(), y + topPadding, circleRadius, boarderPaint)

            // Offsetting the baseline by -(descent + ascent) / 2 centers the digits vertically on
            // the circle's center.
            canvas.drawText(drawText, x.toFloat(), y + topPadding - (paint.descent() + paint.ascent()) / 2, paint)

        }
    }

    companion object {
        /**
         * The outer circle is filled in the border color first, and the smaller red circle is then
         * painted over it. This leaves a ring of width outer minus inner: 6dp and 4dp give 2dp,
         * which is 4px at density 2.
         */
        fun drawCircle(context: Context, view: TextView, canvas: Canvas, rightPadding: Int, topPadding: Int, innerCircleRadius: Int, outerCircleRadius: Int) {
            val circlePaint = Paint()
            circlePaint.isAntiAlias = true
            circlePaint.color = Color.RED
            circlePaint.style = Paint.Style.FILL

            val boarderPaint = Paint()
            boarderPaint.isAntiAlias = true

            val background = view.background
            if (background != null) {
                // The theme-colored ring appears only while the view's background reports the
                // pressed state.
                if (background.state.contains(android.R.attr.state_pressed)) {
                    boarderPaint.color = context.resources.getColor(R.color.theme_color)
                } else {
                    boarderPaint.color = Color.WHITE
                }
            } else {
                boarderPaint.color = Color.WHITE
            }

            boarderPaint.style = Paint.Style.FILL

            val bounds = Rect()
            view.paint.getTextBounds(view.text.toString(), 0, view.text.length, bounds)

            //get height and width of text
            val textheight = bounds.height()
            val textwidth = bounds.width()

            //draw circle at the right upper corner of text

            val bounds2 = Rect()
            view.getDrawingRect(bounds2)
            val x = bounds2.centerX() + textwidth / 2
            val y = bounds2.centerY() - textheight / 2

            canvas.drawCircle((x - rightPadding).toFloat(), (y + topPadding).toFloat(), outerCircleRadius.toFloat(), boarderPaint)
            canvas.drawCircle((x - rightPadding).toFloat(), (y + topPadding).toFloat(), innerCircleRadius.toFloat(), circlePaint)
        }

    }
}
