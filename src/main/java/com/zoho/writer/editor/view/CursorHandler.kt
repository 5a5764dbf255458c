/*
 * Relays the cursor handle's scroll, tap and release events to a CursorHandleListener, tagging
 * scrolls with cursor type 0; once deregisterAndDismiss clears the listener, every callback
 * returns false.
 */
package com.zoho.writer.editor.view

import android.content.Context
import android.view.View

import com.zoho.writer.editor.R
import com.zoho.writer.editor.delegates.CursorHandleListener

/**
 * The handle under a collapsed cursor. It reports drags as cursor type 0; once deregistered it
 * reports nothing.
 */
class CursorHandler(context: Context, containerView: View, handleListener: CursorHandleListener) :
    HandleView(context, R.drawable.ic_cursor_handle, containerView) {

    private var handleListener: CursorHandleListener? = handleListener

    override fun getCursorType(): Int = 0

    override fun onScroll(coordinates: FloatArray): Boolean =
        handleListener?.onScroll(coordinates, getCursorType()) ?: false

    override fun onSingleTap(): Boolean = handleListener?.onSingleTap() ?: false

    override fun onActionUp(): Boolean = handleListener?.onActionUp() ?: false

    fun deregisterAndDismiss() {
        // The listener is cleared before dismissing, so any event that comes in later is reported
        // as unhandled.
        handleListener = null
        dismiss()
    }
}
