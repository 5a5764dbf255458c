/*
 * Bridges the soft keyboard to the editor view's Editable. Delete and enter key presses edit the
 * text directly, and other keys go to the view's keyboard action listener. A backspace that finds
 * nothing to delete is passed to uiEventListener as a delete command, so that listener must be set
 * before the first one. Batch edits only count a nesting depth, and extracted text always carries
 * the whole content with absolute selection offsets.
 */
package com.zoho.writer.editor

import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.MetaKeyKeyListener
import android.view.KeyEvent
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection

import com.zoho.writer.editor.cmd.DeleteCommandUnspecified
import com.zoho.writer.editor.delegates.ZWUIEventsListener
import com.zoho.writer.editor.view.ZWZoomableEditor
import com.zoho.writer.zutils.ZWLogger

class ZWInputConnection(val targetView: ZWZoomableEditor, fullEditor: Boolean) : BaseInputConnection(targetView, fullEditor) {

    /**
     * Depth of nested beginBatchEdit calls; endBatchEdit never takes it below zero, and
     * beginBatchEdit refuses while it is negative.
     */
    var mBatchEditNesting: Int

    lateinit var uiEventListener: ZWUIEventsListener
    
    init {
        mBatchEditNesting = 0
    }
    
    init {
        Selection.setSelection(getEditable(), 0)
    }

    override fun beginBatchEdit(): Boolean {
        synchronized(this) {
            if (mBatchEditNesting < 0) return false
            mBatchEditNesting++
            return true
        }

    }

    override fun getEditable(): Editable {
        return super.getEditable()!!
    }

    override fun endBatchEdit(): Boolean {
        synchronized(this) {
            if (mBatchEditNesting <= 0) return false
            mBatchEditNesting--

            return true
        }
    }

    fun setFilters(filters: Array<InputFilter>) {
        getEditable().setFilters(filters)
    }

    fun attachTextWatcher(textWatcher: TextWatcher) {
        // The span is inclusive at both ends, so it stretches as text is typed at either edge and
        // the watcher keeps covering the whole content.
        getEditable().setSpan(textWatcher, 0, getEditable().length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }

    fun replaceText(content: String) {
        getEditable().replace(0, if (getEditable().length > 0) getEditable().length else 0, content)
    }

    fun getContent(): String {
        return getEditable().toString()
    }
    
    /**
     * Only ACTION_DOWN events are intercepted; anything not handled here, including every
     * ACTION_UP event, falls through to BaseInputConnection.
     */
    override fun sendKeyEvent(event: KeyEvent): Boolean {
        var handled = false
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DEL -> {
                    handled = handleDelete()

                    // Nothing could be deleted locally, for example the cursor sits at 0 with no
                    // selection, so the delete is handed to the listener and the key counts as
                    // handled.
                    if(!handled){
                        handled = true
                        val deleteCommand = DeleteCommandUnspecified()
                        uiEventListener.onDelete(deleteCommand)
                    }
                }

                KeyEvent.KEYCODE_ENTER -> handled = handleEnter()
                else -> {
                    handled = targetView.getKeyboardActionListener().onKeyEvent(event)
                }
            }
        }

        return if (!handled) super.sendKeyEvent(event) else true
    }

    /**
     * With the cursor at 5 and no selection, offsets 4 to 5 are deleted; with a selection from 2
     * to 6, that range is deleted. Returns false at offset 0 or on any exception, which is logged
     * and reported as non-fatal.
     */
    fun handleDelete(): Boolean {
        try {
            this.beginBatchEdit()
            val start = Selection.getSelectionStart(getEditable())
            val end = Selection.getSelectionEnd(getEditable())

            if (start == end)
                if (start - 1 >= 0)
                    getEditable().delete(start - 1, end)
                else {
                    this.endBatchEdit()
                    return false
                }
            else
                getEditable().delete(start, end)
            this.endBatchEdit()
            return true
        }catch (e : Exception){
            ZWLogger.printLog(e)
            targetView.editorViewModel.coreData.nonFatalLogger.sendNonFatal("Exception in delete",e)
            this.endBatchEdit()
            return  false
        }
    }

    fun handleEnter(): Boolean {
        this.beginBatchEdit()
        val start = Selection.getSelectionStart(getEditable())
        val end = Selection.getSelectionEnd(getEditable())
        // minOf and maxOf keep the range ordered when the selection was made backwards; for
        // example, start 7 and end 3 replace 3 to 7 with a newline.
        getEditable().replace(minOf(start, end), maxOf(start, end), "\n")
        this.endBatchEdit()
        return true
    }

    /**
     * A null request leaves the new ExtractedText with its fields unset, because the internal call
     * returns early.
     */
    override fun getExtractedText(request: ExtractedTextRequest?, flags: Int): ExtractedText? {
        val extractedText = ExtractedText()
        getExtractedTextInternal(request, extractedText)
        return extractedText
    }

    fun getExtractedTextInternal(request: ExtractedTextRequest?, outText: ExtractedText): Boolean {
        if (request == null) return false
        val content = getEditable()
        val N = content.length
        // Setting both offsets to -1 tells the keyboard that this is the complete text, not a
        // partial update.
        outText.partialEndOffset = -1 // -1 means no partial offset
        outText.partialStartOffset = outText.partialEndOffset

        if (request.flags and InputConnection.GET_EXTRACTED_TEXT_MONITOR != 0) {
            // Create a SpannableString when monitoring the update
            // as the updates are notified with TextWatcher.onTextChanged().
            outText.text = content.subSequence(0, N)
        } else {
            outText.text = TextUtils.substring(content, 0, N)
        }

        outText.flags = 0
        if (MetaKeyKeyListener.getMetaState(content, MetaKeyKeyListener.META_SELECTING) != 0) {
            outText.flags = outText.flags or ExtractedText.FLAG_SELECTING
        }

        // With startOffset 0, the selection positions below are offsets into the full text.
        outText.startOffset = 0
        outText.selectionStart = Selection.getSelectionStart(getEditable())
        outText.selectionEnd = Selection.getSelectionEnd(getEditable())

        return true
    }

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        // Commits any composing region first, so the deletion counts from the committed cursor.
        finishComposingText()
        try {
            return super.deleteSurroundingText(beforeLength, afterLength)
        }
        catch (e : Exception){
            ZWLogger.printLog(e)
            targetView.editorViewModel.coreData.nonFatalLogger.sendNonFatal("Exception in deleteSurroundingText",e)
            // The failure is logged and reported, yet true is still returned to the keyboard.
            return  true
        }
    }
}
