package com.zoho.writer.zeditor.editormodel

import android.text.TextPaint

/** Placeholder for a view not yet built (its page was not visible); draws nothing. */
class ZWDummy : ZWNode() {
    override fun draw(canvas: ZWCanvas, tp: TextPaint) {}
}
