/*
 * Insertion-point handle that HandleView draws with ic_insertion_anchor. It is the only handle
 * shown that passes taps to the listener as well as drags and releases.
 */
package com.zoho.writer.zeditor.view

import android.content.Context
import android.view.View
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.interfaces.CursorHandleListener

class CursorHandle(context: Context, containerView: View, val handleListener: CursorHandleListener) : HandleView(context, R.drawable.ic_insertion_anchor, containerView) {
    override fun onScroll(coordinates: FloatArray): Boolean {

        return handleListener.onScroll(coordinates, cursorType)

    }

    override fun onSingleTap(): Boolean {
        return handleListener.onSingleTap()
    }

    override fun onActionUp(): Boolean {
        return handleListener.onActionUp()
    }

    /**
     * This value goes with every scroll so the listener can tell this handle (0) from the start
     * (1) and end (2) handles.
     */
    override val cursorType: Int
        get() = 0
}
