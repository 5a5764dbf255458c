/*
 * Keeps one start handle and one end handle over the same container and listener, and hides the
 * selection by dismissing both popups together.
 */
package com.zoho.writer.zeditor.view

import android.content.Context
import android.view.View
import com.zoho.writer.zeditor.interfaces.CursorHandleListener

class SelectionHandler(context: Context, containerView: View, handleListener: CursorHandleListener) {
    var startHandle: HandleView = CursorStartHandle(context, containerView, handleListener)
    var endHandle: HandleView = CursorEndHandle(context, containerView, handleListener)

    fun hide() {
        startHandle.dismiss()
        endHandle.dismiss()
    }
}
