/*
 * Makes a comment's text range clickable and tinted, and offers screen-coordinate helpers for
 * placing popups. A click reads the editor mode from the view model. It then either opens the
 * comment or starts a comment action mode, which is stored on the shared popup window. To place a
 * popup, the helpers measure the popup view and take the cursor's screen point from the selection
 * start. That point comes from the text layout plus the view's own offset on screen.
 */
package com.zoho.writer.zeditor.span

import android.app.Activity
import android.os.Build
import android.text.Layout
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.ActionMode
import android.view.View
import android.widget.EditText
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.popupwindows.ActionModeComment
import com.zoho.writer.zeditor.popupwindows.CustomPopupWindow
import com.zoho.writer.zeditor.view.WriterEditText
import com.zoho.writer.zeditor.viewmodel.EditorViewModel

class CommentSpan(private val context: Activity, private val editText: EditText, val commentId: String, private val textColor: Int, private val editorViewModel: EditorViewModel, private val popupWindow: CustomPopupWindow) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The double-bang reads throw if the editor state or its mode is null when the posted
        // block runs.
        widget.post {
            // Modes 0 and 2 open the comment directly; other modes show the comment action mode
            when (editorViewModel.documentViewModel.editorStateStream.value!!.mode.currentMode!!) {
                0, 2 -> editorViewModel.actionOpenComment(commentId, null)
                else -> {
                    // Floating action modes need API 23. Older devices use the popup window's own
                    // comment menu, which casts the widget to EditText.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        popupWindow.setActionMode(widget.startActionMode(ActionModeComment(context, editText, commentId, editorViewModel), ActionMode.TYPE_FLOATING))
                    } else {
                        popupWindow.showCustomCommentActionMode(widget as EditText, commentId)
                    }
                }
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = textColor
        ds.bgColor = context.resources.getColor(R.color.commentsBackground)
    }

    companion object {
        /**
         * Returns the screen point at the top of the line that holds offset pos, or (0, 0) for a
         * null view.
         */
        fun getPosCoordinates(editText: WriterEditText?, pos: Int): FloatArray {
            val finalXY: FloatArray = floatArrayOf(0f, 0f)
            val location: IntArray = IntArray(2)

            if (editText != null) {
                editText.getLocationOnScreen(location)
                val leftLoc: Int = location[0]
                val topLoc: Int = location[1]

                val layout: Layout = editText.layout

                val line: Int = layout.getLineForOffset(pos)
                val baseline: Int = layout.getLineTop(line)

                val x =  layout.getPrimaryHorizontal(pos) + leftLoc
                val y =  (baseline + topLoc).toFloat()

                finalXY[0] = x
                finalXY[1] = y
            }
            return finalXY
        }

        fun getLineHeight(editText: EditText?): Float {
            var lineHeight = 0f

            if (editText != null) {
                val topDistance: Float = editText.paint.fontMetrics.bottom
                val bottomDistance: Float = editText.paint.fontMetrics.top
                // Font top is negative above the baseline, so with top -20 and bottom 5 the height
                // is 25.
                lineHeight = topDistance - bottomDistance
            }
            return lineHeight
        }

        fun getCursorPosition(editText: WriterEditText?) : FloatArray {
            if (editText != null)
                return getPosCoordinates(editText, editText.selectionStart)

            return floatArrayOf(0f, 0f)
        }

        fun getPopupWindowPosition(editText: WriterEditText, view : View): FloatArray {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val cursorPos: FloatArray = getCursorPosition(editText)
            // Centres the popup horizontally on the cursor and lifts it above the cursor. For
            // example, a 200-wide view with left padding 20 moves 90 pixels left.
            cursorPos[0] -= (view.measuredWidth - view.paddingLeft)/2f
            cursorPos[1] -= view.measuredHeight - (view.paddingTop + view.paddingBottom)
            return cursorPos
        }
    }

}
