/*
 * When proofing settings arrive after the document has loaded, clears the local proofing cache
 * before calling visibleParaUpdate, so that update runs against an emptied cache.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.ProofingSettingsModel
import kotlinx.coroutines.flow.FlowCollector

@InternalZohoEditorSDKAPI
internal class ProofingSettingsCollector(val impl: PageViewAPIImpl): FlowCollector<ProofingSettingsModel> {
    override suspend fun emit(value: ProofingSettingsModel) {
        if (!impl.v8Manager.isDocumentLoaded()) return
        impl.proofingAPI.resetLocalProofingCache()
        impl.visibleParaUpdate()
    }
}
