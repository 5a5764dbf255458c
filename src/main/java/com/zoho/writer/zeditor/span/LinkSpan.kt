/*
 * Colors link text and handles taps by finding the link's range around the cursor in the document
 * data. Depending on the editor mode, it opens the link or starts a link action mode for that
 * range. That action mode is stored on the shared popup window.
 */
package com.zoho.writer.zeditor.span

import android.os.Build
import android.os.Handler
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.ActionMode
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.popupwindows.ActionModeLink
import com.zoho.writer.zeditor.popupwindows.CustomPopupWindow
import com.zoho.writer.zeditor.popupwindows.PopupActionsHandler
import com.zoho.writer.zeditor.utils.DocUtil
import com.zoho.writer.zeditor.viewmodel.EditorViewModel

class LinkSpan(internal var context: AppCompatActivity, internal var editText: EditText, internal var popupWindow: CustomPopupWindow, internal var editorViewModel: EditorViewModel) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = context.resources.getColor(R.color.linkColor)
    }

    override fun onClick(widget: View) {
        // The work runs 50 ms later through a handler on the calling thread's looper, not inside
        // the click callback. The double-bang reads throw if the state or mode is null at that
        // point.
        Handler().postDelayed({
            val currentMode = editorViewModel.documentViewModel.editorStateStream.value!!.mode.currentMode!!
            val selectionStart = editorViewModel.documentViewModel.selectionAPI.getCursorStart()
            // Looks up the "link" range that contains the cursor start. Opening the link uses only
            // its start, while the action modes take both bounds.
            val rangeObject = DocUtil.getRangeObject(editorViewModel.documentViewModel.documentData.doc, selectionStart, "link")
            val rangeStart = rangeObject.optInt("rangeStart")
            val rangeEnd = rangeObject.optInt("rangeEnd")
            // Mode 0 opens the link; other modes show the link action mode
            if (currentMode == 0) {
                PopupActionsHandler.openLink(context, editorViewModel, rangeStart)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    popupWindow.setActionMode(editText.startActionMode(ActionModeLink(context, editText, rangeStart, rangeEnd, editorViewModel), ActionMode.TYPE_FLOATING))
                } else {
                    popupWindow.showCustomLinkActionMode(widget as EditText, rangeStart, rangeEnd)
                }
            }
        }, 50)

    }

}
