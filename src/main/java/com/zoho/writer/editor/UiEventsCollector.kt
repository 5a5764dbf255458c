package com.zoho.writer.editor

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// Events are pairs of an event code and an optional string payload (an id).
suspend fun PagedViewFragment.collectUiEvents() {
    pageViewAPI.uiEvents.collect {
        // Codes other than 1, 2 and 3 are ignored.
        when(it.first) {
            1 -> {
                val commentID = it .second.get()
                mEditorViewModel.actionOpenComment(commentID)
            }
            3 -> {
                // Codes 3 and 2 carry numeric ids; toInt() throws on a non-numeric payload, which
                // ends this collection.
                var commentID = it.second.get().toInt()
                mEditorViewModel.actionOpenChanges(commentID)
            }
            2 -> {
                var trackID = it.second.get().toInt()
                // Launched separately so opening the change doesn't hold up the next event.
                lifecycleScope.launch {
                    openTrackedChange(trackID)
                }
            }
        }
    }
}

/** Opens the track-change panel at the tracked change with this id. */
private fun PagedViewFragment.openTrackedChange(trackID: Int) {
    mEditorViewModel.trackChangeAPI.setCurrentPosition(
        com.google.common.base.Optional.of(com.zoho.writer.editor.model.tc.TcRenderData(trackID.toString())))
    mEditorViewModel.actionShowAllTrackedChanges()
}
