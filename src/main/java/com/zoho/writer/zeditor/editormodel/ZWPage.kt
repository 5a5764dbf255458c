package com.zoho.writer.zeditor.editormodel

import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import java.util.concurrent.ConcurrentHashMap

/**
 * A laid-out page, in pixels: its position in the document, its number and the views on it, keyed
 * by layout view id. isDirty marks views still held as ZWDummy placeholders.
 */
open class ZWPage(var left: Float, var top: Float, var width: Float, var height: Float, pageNumber: Int, id: String) {

    val pageId: String = id
    var pageNo: Int = pageNumber
    var isDirty = false
    val views: MutableMap<String, ZWNode> = ConcurrentHashMap()
    private var bgColor = Color.WHITE

    fun setBgColor(color: Int) {
        bgColor = color
    }

    /** Draws the page at its own origin: the background, then every built view. */
    open fun draw(canvas: ZWCanvas, tp: TextPaint) {
        val paint = Paint()
        paint.color = bgColor
        canvas.background.drawRect(0f, 0f, width, height, paint)
        for (view in views.values) {
            if (view !is ZWDummy) {
                view.draw(canvas, tp)
            }
        }
    }
}
