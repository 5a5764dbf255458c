package com.zoho.writer.zeditor.editormodel

import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint

/** A box with an optional background colour: tables, rows and cells. */
open class ZWBox(left: Float, top: Float, width: Float, height: Float) : ZWNode(left, top, width, height) {

    private var bgColor = Color.TRANSPARENT

    fun setBgColor(color: Int) {
        bgColor = color
    }

    override fun draw(canvas: ZWCanvas, tp: TextPaint) {
        if (bgColor != Color.TRANSPARENT) {
            val paint = Paint()
            paint.color = bgColor
            canvas.background.drawRect(left, top, left + width, top + height, paint)
        }
    }
}

class ZWTable(width: Float, height: Float, top: Float, left: Float) : ZWBox(left, top, width, height)

class ZWRow(width: Float, height: Float, top: Float, left: Float) : ZWBox(left, top, width, height)

class ZWCell(width: Float, height: Float, top: Float, left: Float) : ZWBox(left, top, width, height)

/** A table of contents; its entries are laid out as views of their own. */
class ZWToc(left: Float, top: Float, width: Float, height: Float) : ZWBox(left, top, width, height)

/** A horizontal rule across its width. */
class ZWHr(left: Float, top: Float, width: Float, height: Float) : ZWNode(left, top, width, height) {
    override fun draw(canvas: ZWCanvas, tp: TextPaint) {
        val paint = Paint()
        paint.color = Color.GRAY
        paint.strokeWidth = Math.max(height, 1f)
        canvas.content.drawLine(left, top + height / 2, left + width, top + height / 2, paint)
    }
}
