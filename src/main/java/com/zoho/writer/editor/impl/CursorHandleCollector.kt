/*
 * Decides, for each scroll flag, scale flag and selection info, whether to publish a cursor handle
 * built from the selection or an empty ZWSelectionHandle on selectionHandleStream. The drag flag,
 * edit and read modes and cursorHandleDisposable are read from pageViewAPIImpl, so this collector
 * shares that state with it.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.SelectionType
import com.zoho.writer.editor.model.ZWSelectionHandle
import com.zoho.writer.editor.model.ZWUISelectionInfo
import kotlinx.coroutines.flow.FlowCollector

internal class CursorHandleCollector(
        private val pageViewAPIImpl: PageViewAPIImpl
) : FlowCollector<Triple<Boolean, Boolean, ZWUISelectionInfo>> {

    override suspend fun emit(value: Triple<Boolean, Boolean, ZWUISelectionInfo>) {
        // The order matches the Triple built by EnabledSelectionTripleFunction: scroll flag, scale
        // flag, then selection info.
        val (isScrollEnabled, isScaleEnabled, selectionInfo) = value
        // Show the handle while dragging, or for an enabled mouse/context selection when not scrolling or scaling.
        if (pageViewAPIImpl.isCursorBeingDragged || (selectionInfo.isEnabled
                        && (pageViewAPIImpl.coreData.isInEditMode() || selectionInfo.hasSelection()) && !isScrollEnabled && !isScaleEnabled
                        && (selectionInfo.selection.type == SelectionType.Mouse || selectionInfo.selection.type == SelectionType.Context || (selectionInfo.selection.type == SelectionType.OpGen && selectionInfo.hasSelection())))
        ) {
            val selectionHandle = pageViewAPIImpl.getCursorHandle(selectionInfo)
            pageViewAPIImpl.selectionHandleStream.tryEmit(selectionHandle)
            // Any earlier disposable that is still live is disposed after the new handle is
            // published, whether or not a new timeout follows below.
            val disposable = pageViewAPIImpl.cursorHandleDisposable
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
            if (selectionHandle.cursorHandle.isEnabled) {
                pageViewAPIImpl.disableHandleAfterTimeout(selectionHandle)
            }
        } else if (!pageViewAPIImpl.isCursorBeingDragged
                && (!selectionInfo.isEnabled || (pageViewAPIImpl.coreData.isInReadMode() && !selectionInfo.hasSelection()) || isScrollEnabled || isScaleEnabled || (!selectionInfo.hasSelection() && selectionInfo.selection.type == SelectionType.OpGen) || selectionInfo.selection.type == SelectionType.Keyboard)
        ) {
            // Keyboard selections, scrolling, scaling and disabled selections clear the handle
            // when no drag is in progress; input matching neither branch emits nothing, so the
            // last handle stays.
            val selectionHandle = ZWSelectionHandle()
            pageViewAPIImpl.selectionHandleStream.tryEmit(selectionHandle)
        }
    }
}
