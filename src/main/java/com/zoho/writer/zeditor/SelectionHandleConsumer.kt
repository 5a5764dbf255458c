/*
 * Updates the popup menu LiveData on each selection handle event, from a V8 coroutine. It builds a
 * fresh menu from the current selection and rect when the handle should show, and otherwise
 * reposts the current menu disabled.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.model.ZWSelectionHandle

import io.reactivex.functions.Consumer

class SelectionHandleConsumer(private val impl: PageViewAPIImpl) : Consumer<ZWSelectionHandle> {

    override fun accept(handle: ZWSelectionHandle) {
        impl.v8Manager.coroutineLaunch { _, _ ->
            val textSelection = impl.selectionStream.value!!
            val selectionRect = impl.selectionRectStream.value!!.rect
            // Build the popup menu for the current selection, or hide the existing one
            if (handle.shouldShow) {
                impl.popupMenuLiveData.postValue(impl.getPopupMenu(textSelection, selectionRect))
            } else {
                // popupMenuLiveData must already hold a value here, or the !! throws.
                impl.popupMenuLiveData.postValue(impl.popupMenuLiveData.value!!.copy(isEnabled = false))
            }
        }
    }
}
