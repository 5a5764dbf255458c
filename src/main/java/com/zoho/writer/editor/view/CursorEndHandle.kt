/*
 * Selection end handle drawn with the end drawable. It forwards scroll coordinates and release to
 * the CursorHandleListener, tags scrolls with cursor type 2, and returns false for single taps.
 */
package com.zoho.writer.editor.view

import android.content.Context
import android.view.View
import com.zoho.writer.editor.R
import com.zoho.writer.editor.delegates.CursorHandleListener

class CursorEndHandle(context: Context, containerView: View, val handleListener: CursorHandleListener) :
        HandleView(context, R.drawable.ic_selection_end, containerView) {
    override fun onSingleTap(): Boolean {
        return false
    }

    override fun onScroll(coordinates: FloatArray): Boolean {
        return handleListener.onScroll(coordinates, getCursorType())
    }

    override fun onActionUp(): Boolean {
        return handleListener.onActionUp()
    }

    /**
     * Type 2 lets the listener tell this handle from the start handle, which reports 1.
     */
    override fun getCursorType(): Int{
        return 2
    }
}
