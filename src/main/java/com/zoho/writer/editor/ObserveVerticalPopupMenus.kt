/*
 * Collects vertical popup menu states through a dedicated collector that either draws a suggestion
 * popup or dismisses it.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.EditorPopupMenu
import com.zoho.writer.editor.model.ListType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter

internal suspend fun PagedViewFragment.observeVerticalPopupMenus() {
    pageViewAPI.popupMenuVerticalStream
        .filter { popUp -> popUp.listType == ListType.Vertical }
        .collect(VerticalPopupMenuCollector(this))
}

/** A proofing suggestion menu: shown at its rect with its model's suggestions, or taken down when disabled. */
internal class VerticalPopupMenuCollector(private val fragment: PagedViewFragment) : FlowCollector<EditorPopupMenu> {
    override suspend fun emit(value: EditorPopupMenu) {
        val model = value.zwMenuBaseModel
        // A missing model is treated like a disabled menu, so drawPopupWindow is only reached with
        // a non-null model.
        if (!value.isEnabled || model == null) {
            fragment.popUp.dismiss()
            return
        }
        // Unlike the horizontal menu, there is no on-screen check and no dismiss before drawing.
        fragment.drawPopupWindow(value.rect, value.items, model)
    }
}
