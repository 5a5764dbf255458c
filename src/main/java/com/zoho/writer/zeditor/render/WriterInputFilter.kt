package com.zoho.writer.zeditor.render

import android.text.InputFilter
import android.text.Spanned
import com.zoho.writer.zeditor.EditorActionsAPI
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.ZWSelectionAPI
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.op.OpUtils
import com.zoho.writer.zeditor.utils.DocOpBuffer
import com.zoho.writer.zeditor.utils.WriterIndexUtils
import com.zoho.writer.zeditor.view.WriterEditText
import com.zoho.writer.zutils.general.Logger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns what the user types into a mobile view edit text into document operations: the replaced
 * text becomes a delete op and the typed text an insert op (with the caret's text format, or the
 * style of the text before it, and its paragraph's style), both queued through applyFilterInput and
 * sent once the edit is in the view (RenderListener.onTextChanged).
 * The edit itself is kept in the view, so only the styles are rendered again. The renderer's own
 * writes (WriterEditText.render) pass through unchanged.
 */
class WriterInputFilter(private val editorStreams: EditorStreams,
                        private val editText: WriterEditText,
                        private val renderer: Renderer,
                        private val documentData: DocumentData,
                        private val selectionAPI: ZWSelectionAPI,
                        private val editorActionsAPI: EditorActionsAPI) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        if (editText.isRendering || renderer.isReloadStarted) {
            return null
        }
        val viewStart = Renderer.absIndexForView(editText, renderer.bodyLayout)
        if (viewStart == -1) {
            return null
        }
        val doc = documentData.doc
        val docIndex = viewStart + dstart
        try {
            if (dend > dstart) {
                val deleted = dest.subSequence(dstart, dend).toString()
                val deleteOp = OpUtils.getDeleteOp(doc, StringBuilder(), docIndex, deleted)
                editorActionsAPI.applyFilterInput(DocOpBuffer(JSONArray(deleteOp)))
            }
            val typed = source.subSequence(start, end).toString()
            if (typed.isNotEmpty()) {
                val textStyle = if (selectionAPI.hasTextFormat()) selectionAPI.getTextFormat()
                        else WriterIndexUtils.getTextStyle(if (docIndex > 0) docIndex - 1 else docIndex, doc)
                val paraStyle = WriterIndexUtils.getParaStyle(docIndex, doc)
                val insertOp = OpUtils.getOpsForParaInVal(docIndex, typed, textStyle, paraStyle)
                editorActionsAPI.applyFilterInput(DocOpBuffer(JSONArray(insertOp.toString())))
            }
        } catch (e: Exception) {
            Logger.d(TAG, "Typed text not sent: " + e.message)
        }
        return null
    }

    companion object {
        val TAG: String = WriterInputFilter::class.java.simpleName

        /** Whether a paragraph format carries an indent (the key Renderer.applyParaSpans reads for it). */
        fun hasIndent(format: JSONObject): Boolean = format.has("")
    }
}
