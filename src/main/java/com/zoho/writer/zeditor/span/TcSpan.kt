/*
 * A clickable span that marks tracked-change text and opens track-change actions when tapped. Text
 * whose action is "ins" is drawn in the span colour with a coloured underline, and any other
 * action is struck through. A tap is handled 50 ms later: depending on the editor's current mode,
 * it either shows a track-change action menu or calls actionOpenChanges with the cursor start
 * offset.
 */
package com.zoho.writer.zeditor.span

import android.app.Activity
import android.os.Build
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.ActionMode
import android.view.View
import android.widget.EditText

import com.zoho.writer.zeditor.popupwindows.ActionModeTrackChange
import com.zoho.writer.zeditor.popupwindows.CustomPopupWindow
import com.zoho.writer.zeditor.viewmodel.EditorViewModel

class TcSpan(val activity: Activity,
             val editText: EditText,
             val action: String,
             internal var color: Int,
             internal val editorViewModel: EditorViewModel,
             internal val popupWindow: CustomPopupWindow) : ClickableSpan(){

    override fun onClick(widget: View) {
        // The body runs 50 ms after the click, so it reads the editor mode and cursor as they are
        // at that moment, not at the click.
        widget.postDelayed({
            // Precondition: editorStateStream must already hold a value, because the !! throws
            // otherwise.
            val mode = editorViewModel.documentViewModel.editorStateStream.value!!.mode
            val state = mode.currentMode
            // When the mode is neither 0 nor 2, a track-change menu is shown; for 0 or 2,
            // actionOpenChanges is called instead.
            if (state != 0 && state != 2) {
                // Floating action modes (TYPE_FLOATING) exist from API 23, so older devices fall
                // back to the popup window's own custom menu.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val actionModeTrackChange = ActionModeTrackChange(activity, editText, editorViewModel)
                    popupWindow.setActionMode(widget.startActionMode(actionModeTrackChange,
                            ActionMode.TYPE_FLOATING))
                }else {
                    popupWindow.showCustomTcActionMode(widget)
                }
            } else {
                // actionOpenChanges receives the selection's start offset, not the span's own
                // offset.
                val offset = editorViewModel.documentViewModel.selectionAPI.getCursorStart()
                editorViewModel.actionOpenChanges(offset)
            }

        }, 50)
    }

    /**
     * Called on every redraw, so changing the color field takes effect at the next draw.
     */
    override fun updateDrawState(tp: TextPaint) {
        tp.color = color

        if (action == "ins") {
            try {
                // underline in a given colour is only reachable through reflection
                val setUnderlineTextMethod = TextPaint::class.java.getMethod(
                        "setUnderlineText", Int::class.javaPrimitiveType, Float::class.javaPrimitiveType)
                // If looking up or invoking this hidden TextPaint method fails, the error is
                // printed and the text is drawn in the colour with no underline.
                setUnderlineTextMethod.invoke(tp, color, 5f)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }else {
            // Every action other than exactly "ins", including "del", is drawn struck through.
            tp.isStrikeThruText = true
        }
    }
}
