/*
 * Turns each editor state and text selection pair into selection rect output, and ignores the
 * editor state.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.model.ZWUISelectionInfo
import com.zoho.writer.editor.state.EditorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SelectionRectCollector (
        private val pageViewAPIImpl: PageViewAPIImpl,
        private val scope: CoroutineScope): FlowCollector<Pair<EditorState, TextSelection>> {

    override suspend fun emit(value: Pair<EditorState, TextSelection>) {
        val (_, selection) = value
        // Before the document loads, nothing is emitted. After that, an invalid selection
        // publishes an empty ZWUISelectionInfo, and a collaborator's selection is drawn as a
        // cursor without updating selectionRectStream.
        if (!pageViewAPIImpl.v8Manager.isDocumentLoaded()) return
        if (selection.isInvalid()) {
            pageViewAPIImpl.selectionRectStream.tryEmit(ZWUISelectionInfo())
            return
        }
        if (selection.isCollaborator){
            pageViewAPIImpl.drawCollabCursor(selection)
            return
        }
        val rectInfo = pageViewAPIImpl.getSelectionRectInfo(selection)
        pageViewAPIImpl.selectionRectStream.tryEmit(rectInfo)
        // The toolbar update runs in its own coroutine, so emit returns without waiting for it.
        scope.launch {
            pageViewAPIImpl.updateToolbar()
        }
    }
}
