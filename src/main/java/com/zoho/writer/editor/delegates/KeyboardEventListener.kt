package com.zoho.writer.editor.delegates

import android.graphics.RectF
import android.view.KeyEvent

/**
 * Told of hardware keys and of mouse selection on the editor view.
 */
interface KeyboardEventListener {
    fun onKeyEvent(keyEvent: KeyEvent): Boolean
    fun mouseSelectCursorStart(x: Float, y: Float)
    fun mouseSelectCursorEnd(x: Float, y: Float)
    fun mouseSelectLeft(x: Float, y: Float): Boolean
    fun mouseSelectRight(x: Float, y: Float): Boolean
    fun getSelectionRect(point: Pair<Float, Float>): List<RectF>?
}
