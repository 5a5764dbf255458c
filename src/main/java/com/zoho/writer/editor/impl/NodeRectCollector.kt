/*
 * Collects node ids and, inside a task submitted to v8Manager, recomputes each node's proofing
 * rectangle, passing whether the id is currently in the visible paragraph set.
 */
package com.zoho.writer.editor.impl

import kotlinx.coroutines.flow.FlowCollector

@InternalZohoEditorSDKAPI
internal class NodeRectCollector(val impl: PageViewAPIImpl): FlowCollector<String> {
    override suspend fun emit(nodeId: String) {
        impl.v8Manager.submitTask {
            if (impl.proofingAPI.visibleParaIds.value.contains(nodeId)) {
                impl.updateProofingNodeRect(nodeId, true)
            }
            else {
                impl.updateProofingNodeRect(nodeId,false)
            }
        }
    }
}
