/*
 * A drag handle for the end of a selection. Each move is sent to the CursorHandleListener tagged
 * with cursor type 2, and each release is passed on as onActionUp.
 */
package com.zoho.writer.zeditor.view

import android.content.Context
import android.view.View

import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.interfaces.CursorHandleListener

class CursorEnd(context: Context, containerView: View, val cursorHandleListener: CursorHandleListener) :
    HandleView(context, R.drawable.ic_selection_end, containerView) {

    override fun onMove(coordinates: FloatArray) {
        cursorHandleListener.onMove(coordinates, getCursorType())
    }

    override fun onActionUp() {
        cursorHandleListener.onActionUp()
    }

    /**
     * Type 2 lets the shared listener tell this handle apart from the insertion handle (0) and the
     * start handle (1).
     */
    override fun getCursorType(): Int {
        return 2
    }
}
