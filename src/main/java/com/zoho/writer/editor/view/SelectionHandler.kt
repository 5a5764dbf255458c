/*
 * Creates the start and end selection handles around one forwarding listener, so their scroll, tap
 * and release callbacks reach the handle listener only until deregisterAndHide clears it.
 */
package com.zoho.writer.editor.view

import android.content.Context
import android.view.View

import com.zoho.writer.editor.delegates.CursorHandleListener

/**
 * The two handles at a selection's ends; once deregistered they report nothing.
 */
class SelectionHandler(context: Context, containerView: View, handleListener: CursorHandleListener) {

    private var listener: CursorHandleListener? = handleListener

    /**
     * When the listener is null, each callback returns false, so a handle still on screen reports
     * its events as not consumed.
     */
    private val forwardingListener = object : CursorHandleListener {
        override fun onScroll(point: FloatArray, dragType: Int) = listener?.onScroll(point, dragType) ?: false
        override fun onSingleTap() = listener?.onSingleTap() ?: false
        override fun onActionUp() = listener?.onActionUp() ?: false
    }

    /**
     * This must stay below forwardingListener because properties initialize from top to bottom,
     * and moving it higher would pass null.
     */
    val startHandle: HandleView = CursorStartHandle(context, containerView, forwardingListener)
    val endHandle: HandleView = CursorEndHandle(context, containerView, forwardingListener)

    fun hide() {
        startHandle.dismiss()
        endHandle.dismiss()
    }

    fun deregisterAndHide() {
        listener = null
        hide()
    }
}
