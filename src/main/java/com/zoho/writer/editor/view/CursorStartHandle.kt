/*
 * Selection start handle drawn with the start drawable. It forwards scroll coordinates and release
 * to the CursorHandleListener, tags scrolls with cursor type 1, and returns false for single taps.
 */
package com.zoho.writer.editor.view

import android.content.Context
import android.view.View
import com.zoho.writer.editor.R
import com.zoho.writer.editor.delegates.CursorHandleListener

class CursorStartHandle(context: Context, containerView: View, val handleListener: CursorHandleListener) :
HandleView(context, R.drawable.ic_selection_start, containerView) {

    override fun onScroll(coordinates: FloatArray): Boolean {
        return handleListener.onScroll(coordinates, getCursorType())
    }

    override fun onActionUp(): Boolean {
        return handleListener.onActionUp()
    }

    /**
     * Type 1 lets the shared listener tell this handle from the end handle, which reports 2.
     */
    override fun getCursorType(): Int {
        return 1
    }

    override fun onSingleTap(): Boolean {
        return false
    }


}
