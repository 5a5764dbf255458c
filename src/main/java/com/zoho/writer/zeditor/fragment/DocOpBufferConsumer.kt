/*
 * Keeps the local selection in place when a document operation buffer arrives. The current edit
 * text's selection is turned into absolute document indices and built into a local operation. That
 * operation is transformed against the incoming buffer using the document's zuID, and the
 * transformed cursor positions become the new selection.
 */
package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zeditor.render.Renderer
import com.zoho.writer.zeditor.utils.DocOpBuffer
import com.zoho.writer.zeditor.utils.DocOpBuilder
import com.zoho.writer.zeditor.utils.DocOpUtil

import io.reactivex.functions.Consumer

class DocOpBufferConsumer(private val observer: MobileViewDocumentStateObserver) : Consumer<DocOpBuffer> {

    override fun accept(docOpBuffer: DocOpBuffer) {
        val fragment = observer.fragment
        val currentEditText = fragment.getCurrentEditText()
        // With no current edit text or no selection, there is nothing to keep, so the buffer is
        // ignored.
        if(currentEditText == null || currentEditText.selectionStart == -1 || currentEditText.selectionEnd == -1) {
            return
        }
        val rViewStart = Renderer.absIndexForView(currentEditText, fragment.bodyLayout)
        // For example, an edit text starting at absolute index 120 with adjusted selection 5..8
        // gives 125..128.
        val selStart = rViewStart + currentEditText.adjustedSelectionStart
        val selEnd = rViewStart + currentEditText.adjustedSelectionEnd
        val localBuffer = DocOpUtil.getMcOpForIndex(selStart, selEnd)
        val transformedBufferSet = DocOpBuilder.transform(localBuffer, docOpBuffer, fragment.documentData.docInfo.zuID)
        // The first element of the transform result is taken as the local operation after
        // transformation.
        val transformedBuffer = transformedBufferSet[0] as DocOpBuffer
        val start = transformedBuffer.cursorPos[0]
        val end = transformedBuffer.cursorPos[1]
        fragment.setSelection(start, end)
    }
}
