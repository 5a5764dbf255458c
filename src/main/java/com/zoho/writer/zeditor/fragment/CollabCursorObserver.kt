/*
 * Redraws collaborator cursors each time the map of collaborator cursor info changes. Every edit
 * text first loses its collab cursor. Then each entry that has a position is mapped from document
 * indices to one edit text through the fragment's selection helper, and that edit text gets a copy
 * carrying its own local indices.
 */
package com.zoho.writer.zeditor.fragment

import androidx.lifecycle.Observer

import com.zoho.writer.zeditor.collaboration.CollabCursorInfo
import com.zoho.writer.zeditor.view.WriterEditText

class CollabCursorObserver(private val observer: MobileViewDocumentStateObserver) : Observer<HashMap<String, CollabCursorInfo>> {

    override fun onChanged(collabInfo: HashMap<String, CollabCursorInfo>) {
        val fragment = observer.fragment
        for (editText in fragment.renderer.allEditText) {
            // Clearing every edit text first stops cursors of collaborators who left or moved from
            // staying drawn.
            editText.invalidateCollabCursor(null)
            editText.invalidate()
        }
        val iterator = collabInfo.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val collabCursorInfo = entry.value
            val start = collabCursorInfo.startIndex
            val end = collabCursorInfo.endIndex
            // Both indices at -1 means the collaborator has no position, so nothing is drawn for
            // them.
            if (start == -1 && end == -1) {
                continue
            }
            val selObj = fragment.mobileViewSelection.getSelectionObj(start, end)
            val editText = selObj.editText
            if (editText != null && editText is WriterEditText) {
                // A new object is built, so the indices set on it relative to the edit text leave
                // the document-wide indices in the map unchanged.
                val collabCursorInfoModified = CollabCursorInfo(collabCursorInfo.fullName, collabCursorInfo.color, collabCursorInfo.isActive)
                collabCursorInfoModified.setCursor(selObj.etStartIndex, selObj.etEndIndex)
                editText.invalidateCollabCursor(collabCursorInfoModified)
            }
        }
    }
}
