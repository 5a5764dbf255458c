/*
 * Reruns visibleParaUpdate on every emitted Boolean, ignoring the value itself, but only after the
 * document has loaded.
 */
package com.zoho.writer.editor.impl

import kotlinx.coroutines.flow.FlowCollector

@InternalZohoEditorSDKAPI
internal class VisibleParaUpdateCollector(val impl: PageViewAPIImpl): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!impl.v8Manager.isDocumentLoaded()) return
        impl.visibleParaUpdate()
    }
}
