/*
 * Sends a mousedown touch event at the stored coordinates, tagged with the section's type, to the
 * view manager.
 */
package com.zoho.writer.editor.impl

import com.eclipsesource.v8.V8

import kotlinx.coroutines.CoroutineScope

internal class ClickSelectionProvider(
    private val pageView: PageViewAPIImpl,
    private val coordinates: Pair<Float, Float>,
    private val containingSection: ZWSectionInfo
) {
    suspend operator fun invoke(scope: CoroutineScope, v: V8) : Pair<Int, Int> {
        pageView.v8Manager.viewManager.onTouchEvents(
            coordinates,
            "mousedown",
            containingSection.type
        )
        // This is read only after the mousedown, so the pair reflects the selection that the click
        // placed.
        return pageView.v8Manager.viewManager.getSelectionIndices()
    }
}
