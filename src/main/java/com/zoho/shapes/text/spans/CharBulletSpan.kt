/*
 * Draws charCode as a bullet in a paragraph span's leading margin, with its own size, typeface and
 * colour, positioned by the paragraph's horizontal alignment. drawLeadingMargin records whether
 * the line being drawn starts at the span's start. getLeadingMargin uses that flag to reserve
 * margin only for the span's first line, so wrapped and later lines get no indent. The flag
 * changes only while drawing, so the margin reported follows the most recent draw call.
 */
package com.zoho.shapes.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.Selection
import android.text.Spanned
import android.text.style.BulletSpan
import com.zoho.shapes.HorizontalAlignTypeProtos
import com.zoho.shapes.ParaStyleProtos
import com.zoho.shapes.util.ProtoMigrationUtil

open class CharBulletSpan(
    charCode: String,
    gapWidth: Int,
    private val bulletColor: Int,
    paraStyle: ParaStyleProtos.ParaStyle
) : BulletSpan(gapWidth, bulletColor) {

    var charCode: String
    var paraStyle: ParaStyleProtos.ParaStyle

    /**
     * Starts true so the first measurement, taken before any draw, reserves the margin.
     */
    private var isSpanStart: Boolean = true
    var bulletSize = 14f
    var typeface: Typeface = Typeface.DEFAULT

    init {
        this.charCode = charCode
        this.paraStyle = paraStyle
    }

    override fun getLeadingMargin(first: Boolean): Int {
        return if(isSpanStart && first) {
            super.getLeadingMargin(first)
        } else {
            0
        }
    }

    /**
     * Subclasses override this to draw a different glyph.
     */
    protected open fun getBulletChar(): String {
        return charCode
    }

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int, dir: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int,
        first: Boolean, layout: Layout?
    ) {
        val spanned = text as Spanned
        isSpanStart = spanned.getSpanStart(this) == start

        val selectionStart = Selection.getSelectionStart(text)
        val selectionEnd = Selection.getSelectionEnd(text)

        // Needs a non-null layout, and the text must be Spanned because of the cast above.
        val bulletX = getBulletXPos(layout!!, start, x)

        if (isSpanStart)
            renderCharBullet(canvas, paint, bulletX, dir, top, baseline, bottom, text, start, end, first, layout)
    }


    private fun renderCharBullet(
        canvas: Canvas?,
        paint: Paint,
        x: Int, dir: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int,
        first: Boolean, layout: Layout?) {

        // The paint is shared with the text, so its style, size, typeface and colour are
        // restored afterwards.
        val oldStyle = paint?.style
        val oldTextSize = paint.textSize
        val oldTypeface = paint.typeface
        val oldColor = paint.color
        paint?.textSize = bulletSize
        paint?.typeface = typeface
        paint?.style = Paint.Style.FILL
        paint?.color = bulletColor
        // On a hardware canvas the glyph is drawn at the line's vertical middle, moved 3 px in the
        // text direction and 5 px down. For x 0, dir 1, top 0, bottom 40, the origin is (3, 20)
        // and the baseline is at y 25. Otherwise BulletSpan's own drawing is used.
        if (canvas!!.isHardwareAccelerated) {
            canvas.save()
            canvas.translate((x + dir * BULLET_RADIUS).toFloat(), (top + bottom) / 2.0f)
            canvas.drawText(getBulletChar(), 0f, 5f, paint)
            canvas.restore()
        } else {
            super.drawLeadingMargin(canvas, paint, x, dir, top, baseline, bottom, text, start, end, first, layout)
        }
        paint?.style = oldStyle
        paint.textSize = oldTextSize
        paint.typeface = oldTypeface
        paint.color = oldColor
    }

    private fun getBulletXPos(
        layout: Layout,
        start: Int, x: Int
    ): Int {
        val startPos = start

        val totalWidth = layout.width
        val lineNumber = layout.getLineForOffset(startPos)
        val lineLeft = layout.getLineLeft(lineNumber)
        val lineWidth = layout.getLineWidth(lineNumber)

        var bulletXPos = x

        // Without a stored halign the bullet is placed as for LEFT.
        val alignType = if (ProtoMigrationUtil.hasHalign(paraStyle)) {
            paraStyle.halign
        } else {
            HorizontalAlignTypeProtos.HorizontalAlignType.LEFT
        }
        when (alignType) {
            HorizontalAlignTypeProtos.HorizontalAlignType.LEFT -> {
            }
            HorizontalAlignTypeProtos.HorizontalAlignType.RIGHT -> {
                // Width 300 and line width 200 move the bullet 100 px right.
                bulletXPos += (totalWidth - lineWidth).toInt()
            }
            HorizontalAlignTypeProtos.HorizontalAlignType.CENTER -> {
                // Centred lines start the bullet at the line's left edge, ignoring x.
                bulletXPos = lineLeft.toInt()
            }
            else -> {}
        }
        return bulletXPos
    }

    private fun getBulletTop(
        layout: Layout,
        start: Int
    ): Int {
        val startPos = start
        val lineNumber = layout.getLineForOffset(startPos)
        return layout.getLineTop(lineNumber)
    }

    private fun getBulletBottom(
        layout: Layout,
        start: Int
    ): Int {
        val startPos = start
        val lineNumber = layout.getLineForOffset(startPos)
        return layout.getLineBottom(lineNumber)
    }

    companion object {
        private const val BULLET_RADIUS = 3
    }
}
