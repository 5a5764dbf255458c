/*
 * End-of-selection handle that HandleView draws with ic_selection_end. It forwards drags and
 * releases to the listener and refuses taps by returning false.
 */
package com.zoho.writer.zeditor.view

import android.content.Context
import android.view.View
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.interfaces.CursorHandleListener

class CursorEndHandle(context: Context, containerView: View, val handleListener: CursorHandleListener) : HandleView(context, R.drawable.ic_selection_end, containerView) {
    override fun onScroll(coordinates: FloatArray): Boolean {
        return handleListener.onScroll(coordinates, cursorType)
    }

    override fun onSingleTap(): Boolean {
        return false
    }

    override fun onActionUp(): Boolean {
        return handleListener.onActionUp();
    }

    /**
     * This value goes with every scroll so the listener can tell this handle (2) from the start
     * (1) and insertion (0) handles.
     */
    override val cursorType: Int
        get() = 2

}
