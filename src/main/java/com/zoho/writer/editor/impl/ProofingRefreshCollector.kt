package com.zoho.writer.editor.impl

import com.zoho.writer.editor.api.V8API
import kotlinx.coroutines.flow.FlowCollector

internal class ProofingRefreshCollector(private val impl: PageViewAPIImpl) : FlowCollector<List<String>> {
    override suspend fun emit(paraIdList: List<String>) {
        // We collected the proofing rect update request, we need to do the following things
        // 1. Call the api to get the proofing rect for modified paraIds
        // 2. Update the map
        // 3. Notify the [proofingRectUpdateStream] to redraw the spelling rect
        (impl.v8Manager as V8API).submitTask {
            paraIdList.forEach {
                // Old rects are dropped first, so a paragraph that now has no nodes is left out of
                // the map.
                if (impl.proofingRectMap.containsKey(it)) { impl.proofingRectMap.remove(it) }
                val res = impl.findProofingNodesRect(it)
                if (res.isNotEmpty()) { impl.proofingRectMap[it] = res }
            }
            // Sent once after every listed paragraph is refreshed, even for an empty list.
            impl.proofingAPI.proofingRectUpdateStream.tryEmit(Unit)
        }
    }
}
