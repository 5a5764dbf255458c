/*
 * Re-publishes the rect info of the current text selection, with the focus flag and last modified
 * position taken from the incoming FocusData.
 */
package com.zoho.writer.editor.impl

import com.google.common.base.Optional
import com.zoho.writer.editor.model.FocusData
import com.zoho.writer.editor.model.TextSelection
import kotlinx.coroutines.flow.FlowCollector

internal class FocusDataCollector(
        private val pageViewAPIImpl: PageViewAPIImpl
) : FlowCollector<Optional<FocusData>>{
    override suspend fun emit(value: Optional<FocusData>) {
        // An absent Optional yields shouldFocus false and a null lastModifiedPosition.
        val shouldFocus = if (value.isPresent) value.get().shouldFocus else false
        val lastModifiedPosition = if (value.isPresent) value.get().lastModifiedPosition else null
        // The stream's current value must be a TextSelection, or this cast throws.
        val selection = pageViewAPIImpl.v8Manager.selectionStream.value as TextSelection
        val rectinfo = pageViewAPIImpl.getSelectionRectInfo(selection).copy(shouldFocus = shouldFocus, lastModifiedPosition = lastModifiedPosition)
        pageViewAPIImpl.selectionRectStream.tryEmit(rectinfo)
    }
}
