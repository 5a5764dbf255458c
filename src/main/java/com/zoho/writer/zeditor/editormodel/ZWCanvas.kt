package com.zoho.writer.zeditor.editormodel

import android.graphics.Canvas

/** The canvases a page draws on: content (text, images) and background (fills); may be one. */
class ZWCanvas(val content: Canvas, val background: Canvas) {

    fun save() {
        content.save()
        if (content !== background) background.save()
    }

    fun translate(dx: Float, dy: Float) {
        content.translate(dx, dy)
        if (content !== background) background.translate(dx, dy)
    }

    fun restore() {
        content.restore()
        if (content !== background) background.restore()
    }
}
