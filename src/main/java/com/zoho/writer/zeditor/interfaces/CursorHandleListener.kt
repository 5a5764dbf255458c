package com.zoho.writer.zeditor.interfaces

/** Receives the drags, taps and releases of the selection handles; each returns whether it was handled. */
interface CursorHandleListener {
    /** [type] is the handle's cursor type: 1 the start handle, 2 the end handle. */
    fun onScroll(coordinates: FloatArray, type: Int): Boolean

    fun onSingleTap(): Boolean

    fun onActionUp(): Boolean
}
