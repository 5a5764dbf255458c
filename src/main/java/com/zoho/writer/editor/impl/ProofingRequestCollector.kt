/*
 * Queues visible paragraphs for proofing inside a v8Manager task, but only once the document is
 * loaded and proofing is activated.
 */
package com.zoho.writer.editor.impl

import kotlinx.coroutines.flow.FlowCollector

@InternalZohoEditorSDKAPI
internal class ProofingRequestCollector(val impl: PageViewAPIImpl): FlowCollector<Set<String>> {

    override suspend fun emit(value: Set<String>) {
        if (!impl.v8Manager.isDocumentLoaded()) return
        if (!impl.isProofingActivated()) return

        impl.v8Manager.submitTask {
            value.forEach { currentPara ->
                if (!impl.proofingAPI.proofingRequestBuffer.containsKey(currentPara) && !impl.proofingAPI.proofingDataMap.hasPara(currentPara)) {
                    if (!impl.v8Manager.viewManager.isParaEmpty(currentPara)) {
                        impl.proofingAPI.addParaForProofing(currentPara)
                        // Recording the id here is what makes later sets skip it.
                        impl.proofingAPI.proofingRequestBuffer[currentPara] = false
                    }
                }
            }
        }
    }
}
