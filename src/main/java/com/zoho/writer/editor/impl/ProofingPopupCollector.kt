/*
 * Keeps the vertical proofing popup in step with caret, scroll, drag and scale changes: it reads
 * the current menu from popupMenuVerticalStream, finds its entry in proofingRectMap, then re-emits
 * a hidden copy, a rebuilt proofing menu or an empty vertical menu.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.EditorPopupMenu
import com.zoho.writer.editor.model.ListType
import com.zoho.writer.editor.model.ProofingModel
import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.model.ZWScaleData
import com.zoho.writer.editor.model.ZWScrollData
import kotlinx.coroutines.flow.FlowCollector

internal class ProofingPopupCollector(private val impl: PageViewAPIImpl) : FlowCollector<Pair<Triple<TextSelection, ZWScrollData, Boolean>, ZWScaleData>> {
    override suspend fun emit(pair: Pair<Triple<TextSelection, ZWScrollData, Boolean>, ZWScaleData>) {
        val (selection, scrollData, isDragState) = pair.first
        val scaleData = pair.second
        val menuData = impl.popupMenuVerticalStream.value

        // Without a menu model there is no proofing node to follow, so nothing is emitted.
        if (menuData.zwMenuBaseModel == null) return

        val pModel = impl.proofingRectMap[(menuData.zwMenuBaseModel as ProofingModel).paraId]?.find {
            it.proofingModel.proofingNodeId == (menuData.zwMenuBaseModel as ProofingModel).proofingNodeId
        }
        val proofingNodes = impl.proofingAPI.getProofingNodeBySelection(selection)
        // The menu is kept only for a collapsed caret whose proofing node shares its start or end
        // with the stored entry.
        if (
            selection.isCollapsed &&
            pModel != null &&
            impl.proofingRectMap.isNotEmpty() &&
            proofingNodes != null &&
            (proofingNodes.start == pModel.start || proofingNodes.end == pModel.end)
        ) {
            // The copy gets the model and rect set again because the next emission returns early
            // at the null check if the model is missing.
            if (isDragState || scrollData.isEnabled || scaleData.isEnabled) {
                // hide the menu and don't forget to update the rect
                val menu = menuData.copy(isEnabled = false)
                menu.zwMenuBaseModel = menuData.zwMenuBaseModel
                menu.selectionRect = menuData.selectionRect
                impl.popupMenuVerticalStream.tryEmit(menu)
            } else {
                impl.popupMenuVerticalStream.tryEmit(impl.getProofingPopupMenu(pModel))
            }
        } else {
            impl.popupMenuVerticalStream.tryEmit(EditorPopupMenu(listType = ListType.Vertical))
        }
    }
}
