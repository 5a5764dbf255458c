/*
 * A drag handle for the insertion cursor. Each move is sent to the CursorHandleListener tagged
 * with cursor type 0, and each release is passed on as onActionUp.
 */
package com.zoho.writer.zeditor.view

import android.content.Context
import android.view.View

import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.interfaces.CursorHandleListener

class CursorInsertion(context: Context, containerView: View, val cursorHandleListener: CursorHandleListener) :
    HandleView(context, R.drawable.ic_insertion_anchor, containerView) {

    override fun onMove(coordinates: FloatArray) {
        cursorHandleListener.onMove(coordinates, getCursorType())
    }

    override fun onActionUp() {
        cursorHandleListener.onActionUp()
    }

    /**
     * Type 0 lets the shared listener tell this handle apart from the start handle (1) and the end
     * handle (2).
     */
    override fun getCursorType(): Int {
        return 0
    }
}
