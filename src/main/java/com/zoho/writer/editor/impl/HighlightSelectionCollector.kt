package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.TextSelection

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

// ─── HighlightSelectionCollector ──────────────────────────────────────────────
//
// Collects (shouldHighlight, selection) pairs and either highlights the
// selection range (when `shouldHighlight` is true) or removes a previously set
// highlight (when `shouldHighlight` is false and the selection is valid).

internal class HighlightSelectionCollector(
    private val impl: PageViewAPIImpl,
) : FlowCollector<Pair<Boolean, TextSelection>> {
    override suspend fun emit(value: Pair<Boolean, TextSelection>) {
        if (value.first) {
            impl.highlightSelection(value.second.start, value.second.end)
        } else if (!value.second.isInvalid()) {
            impl.removeSelectionHighlight(value.second.start, value.second.end)
        }
    }
}
