/*
 * Takes each new set of visible paragraph ids and computes rectangles only for paragraphs that
 * have proofing data but no entry in proofingRectMap yet.
 */
package com.zoho.writer.editor.impl

import kotlinx.coroutines.flow.FlowCollector

@InternalZohoEditorSDKAPI
internal class ProofingRectUpdateCollector(val impl: PageViewAPIImpl): FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        // Sets that arrive before the document has loaded are dropped, not queued.
        if (!impl.v8Manager.isDocumentLoaded()) return
        impl.v8Manager.submitTask {
            value.forEach {visibleParaIds ->
                if (!impl.proofingRectMap.containsKey(visibleParaIds) && impl.proofingAPI.proofingDataMap.hasPara(visibleParaIds)) {
                    impl.updateProofingNodeRect(visibleParaIds)
                }
            }
        }
    }
}
