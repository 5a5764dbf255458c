/*
 * Input connection that gives the input method its own Editable buffer instead of a view's text.
 * Callers install filters and a text watcher on that buffer and replace or read its whole content.
 * Key events act only on release: Enter commits a newline, and Delete removes the selection or the
 * character before the cursor, telling uiEventListener instead when the cursor is already at the
 * start. Extracted text always reports the whole buffer together with its selection.
 * uiEventListener must be set before a delete can reach the start of the buffer.
 */
package com.zoho.writer.zeditor

import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.MetaKeyKeyListener
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import com.zoho.writer.zeditor.model.DeleteCommandUnspecified
import com.zoho.writer.zeditor.model.ZWUIEventsListener

class ZWInputConnection(targetView: View, fullEditor: Boolean) : BaseInputConnection(targetView, fullEditor) {

    /**
     * Batch edit depth. beginBatchEdit counts up while the depth is zero or more, and endBatchEdit
     * counts down only above zero, so an unbalanced end returns false and the depth never goes
     * negative.
     */
    var mBatchEditNesting = 0
    lateinit var uiEventListener: ZWUIEventsListener

    /**
     * Starts empty with the cursor placed at 0 by the init block.
     */
    private val mEditable: Editable = Editable.Factory.getInstance().newEditable("")

    init {
        Selection.setSelection(mEditable, 0)
    }

    override fun getEditable(): Editable {
        return mEditable
    }

    override fun beginBatchEdit(): Boolean {
        synchronized(this) {
            if (mBatchEditNesting >= 0) {
                mBatchEditNesting++
                return true
            }
            return false
        }
    }

    override fun endBatchEdit(): Boolean {
        synchronized(this) {
            if (mBatchEditNesting > 0) {
                mBatchEditNesting--
                return true
            }
            return false
        }
    }

    fun setFilters(filters: Array<InputFilter>){
        editable!!.filters = filters
    }



    fun attachTextWatcher(textWatcher: TextWatcher){
        // SPAN_INCLUSIVE_INCLUSIVE lets the span grow with text inserted at either end, so a
        // watcher attached to an empty buffer (span 0 to 0) still covers the text as it grows and
        // is told of each change.
        editable!!.setSpan(textWatcher,0,editable.length,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    fun replaceText(content: String){
        // On an empty buffer this is replace(0, 0, content), which inserts the content.
        editable!!.replace(0,if(editable.length>0) editable.length else 0,content)
    }

    fun getContent(): String{
        return editable!!.toString()
    }

    override fun sendKeyEvent(event: KeyEvent): Boolean {
        // Key down events are refused, so each key acts once, on release.
        if(event.action != KeyEvent.ACTION_UP) return false
        when (event.keyCode) {
            KeyEvent.KEYCODE_DEL -> {
                // With the cursor at 3 and no selection, characters 2 to 3 are deleted; with the
                // cursor at 0 nothing is deleted and the listener receives the delete command.
                if(!handleDelete()){
                    uiEventListener.onDelete(DeleteCommandUnspecified())
                }
                return true
            }
            KeyEvent.KEYCODE_ENTER -> {
                // A cursor position of 1 leaves the cursor after the new line break.
                commitText("\n",1)
                return true
            }
        }
        return super.sendKeyEvent(event)
    }

    private fun handleDelete(): Boolean{
        beginBatchEdit()
        var sStart = Selection.getSelectionStart(editable)
        val sEnd = Selection.getSelectionEnd(editable)
        if (sStart == sEnd) {
            sStart--
            if (sStart < 0) {
                endBatchEdit()
                return false
            }
        }
        editable!!.delete(sStart, sEnd)
        endBatchEdit()
        return true
    }

    override fun getExtractedText(request: ExtractedTextRequest?, flags: Int): ExtractedText {
        val extractedText = ExtractedText()
        getExtractedTextInternal(request, extractedText)
        return extractedText
    }


    fun getExtractedTextInternal(request: ExtractedTextRequest?, outText: ExtractedText): Boolean {
        if (request == null) return false
        val content = editable
        val contentLength = content!!.length
        // Setting both partial offsets to -1 marks the result as the full text rather than a
        // changed range.
        outText.partialStartOffset = -1
        outText.partialEndOffset = outText.partialStartOffset
        // With GET_TEXT_WITH_STYLES the spans are kept via subSequence; otherwise a plain string
        // copy is returned.
        if (request.flags and InputConnection.GET_TEXT_WITH_STYLES !=
            0) {
            outText.text = content.subSequence(0, contentLength)
        } else {
            outText.text = TextUtils.substring(content, 0, contentLength)
        }
        outText.flags = 0
        // Reports selecting mode while the shift-selecting meta state is active on the buffer.
        if (MetaKeyKeyListener.getMetaState(content, KeyEvent.META_SELECTING) !=
            0) {
            outText.flags = outText.flags or ExtractedText.FLAG_SELECTING
        }
        outText.startOffset = 0
        outText.selectionStart = Selection.getSelectionStart(editable)
        outText.selectionEnd = Selection.getSelectionEnd(editable)
        return true
    }

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        // The composing region is committed before deletion, so the delete acts on plain committed
        // text.
        finishComposingText()
        return super.deleteSurroundingText(beforeLength, afterLength)
    }


}
