package com.zoho.writer.editor.v8nodes

import android.graphics.RectF

/**
 * A view whose place on the page is known but whose content is not built; the page draws it only
 * from a picture already cached for its id.
 */
class ZWDummy(val rect: RectF) : ZWNode() {
    override var left: Float
        get() = rect.left
        set(value) { rect.offsetTo(value, rect.top) }
    override var top: Float
        get() = rect.top
        set(value) { rect.offsetTo(rect.left, value) }
    override var width: Float
        get() = rect.width()
        set(value) { rect.right = rect.left + value }
    override var height: Float
        get() = rect.height()
        set(value) { rect.bottom = rect.top + value }

    override fun draw(canvas: ZWCanvas, tp: ZWTextPaint) {}
}
