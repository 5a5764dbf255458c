package com.zoho.writer.editor.delegates

/**
 * Told how a selection handle is dragged (point: where to, dragType: which handle) and tapped.
 */
interface CursorHandleListener {
    fun onScroll(point: FloatArray, dragType: Int): Boolean
    fun onSingleTap(): Boolean
    fun onActionUp(): Boolean
}
