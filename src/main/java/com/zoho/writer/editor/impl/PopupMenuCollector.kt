/*
 * Turns each selection snapshot, with its scaling and scrolling flags, into one popup menu
 * emission on the impl's popup stream: an empty EditorPopupMenu, or a menu built from the
 * selection.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.EditorPopupMenu
import com.zoho.writer.editor.model.SelectionType
import com.zoho.writer.editor.model.ZWUISelectionInfo
import kotlinx.coroutines.flow.FlowCollector

internal class PopupMenuCollector(
    private val impl: PageViewAPIImpl,
) : FlowCollector<Triple<ZWUISelectionInfo, Boolean, Boolean>> {
    override suspend fun emit(value: Triple<ZWUISelectionInfo, Boolean, Boolean>) {
        val (selectionInfo, isScaling, isScrolling) = value

        // Only an enabled Mouse or Context selection with no scaling or scrolling under way gets a
        // real menu; a Mouse selection while scrolling, for example, gets the empty one.
        if (
            !selectionInfo.isEnabled ||
            isScaling ||
            isScrolling ||
            (selectionInfo.selection.type != SelectionType.Mouse && selectionInfo.selection.type != SelectionType.Context)
        ) {
            impl.popupMenuStream.tryEmit(EditorPopupMenu())
        } else {
            impl.popupMenuStream.tryEmit(impl.getPopupMenu(selectionInfo))
        }
    }
}
