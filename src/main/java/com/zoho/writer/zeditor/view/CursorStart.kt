/*
 * A drag handle for the start of a selection. Each move is sent to the CursorHandleListener tagged
 * with cursor type 1, and each release is passed on as onActionUp.
 */
package com.zoho.writer.zeditor.view

import android.content.Context
import android.view.View

import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.interfaces.CursorHandleListener

class CursorStart(context: Context, containerView: View, val handleListener: CursorHandleListener) :
    HandleView(context, R.drawable.ic_selection_start, containerView) {

    override fun onMove(coordinates: FloatArray) {
        handleListener.onMove(coordinates, getCursorType())
    }

    override fun onActionUp() {
        handleListener.onActionUp()
    }

    /**
     * Type 1 lets the shared listener tell this handle apart from the insertion handle (0) and the
     * end handle (2).
     */
    override fun getCursorType(): Int {
        return 1
    }
}
