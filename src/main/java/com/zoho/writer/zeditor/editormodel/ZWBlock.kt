package com.zoho.writer.zeditor.editormodel

import android.text.TextPaint

/** A run of text of a sub line, drawn style by style from left along the baseline. */
open class ZWBlock(left: Float, top: Float, width: Float, height: Float, val content: String, val baseLine: Float) : ZWNode(left, top, width, height) {

    private val styles = mutableListOf<ZWStyle>()

    fun addStyle(style: ZWStyle) {
        styles.add(style)
    }

    override fun draw(canvas: ZWCanvas, tp: TextPaint) {
        if (styles.isEmpty()) {
            canvas.content.drawText(content, left, baseLine, tp)
            return
        }
        var x = left
        for (style in styles) {
            val end = Math.min(style.end, content.length)
            if (style.start in 0 until end) {
                x += style.draw(canvas, tp, content.substring(style.start, end), x, baseLine)
            }
        }
    }
}

/** Marks a break or range boundary in the block sequence; takes no space and draws nothing. */
class ZWRangeBlock(left: Float, top: Float, width: Float, height: Float, content: String) : ZWBlock(left, top, width, height, content, 0f) {
    override fun draw(canvas: ZWCanvas, tp: TextPaint) {}
}

/** The number or bullet of a list paragraph's first line, ending at its left. */
class ZWList(left: Float, top: Float, width: Float, height: Float, baseLine: Float, text: String) : ZWBlock(left, top, width, height, text, baseLine)
