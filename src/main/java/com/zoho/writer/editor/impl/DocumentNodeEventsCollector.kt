package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.V8EngineInfo

import kotlinx.coroutines.flow.FlowCollector

internal class DocumentNodeEventsCollector(
    private val pageView: PageViewAPIImpl
) : FlowCollector<Pair<V8EngineInfo, Boolean>> {
    override suspend fun emit(value: Pair<V8EngineInfo, Boolean>) {
        val (info, isRuntimeActive) = value
        // Nothing happens unless the runtime is active right now, whatever the emitted flag says.
        // The engine's functions are made and (un)subscribed on its own thread.
        if (pageView.v8Manager.isRuntimeActive()) pageView.v8Manager.executeTask {
            if (info.status == 4 && isRuntimeActive) {
                // Seeded from documentNodeEvents only when empty, so existing entries are kept.
                if (pageView.documentNodeCallBackMap.isEmpty()) {
                    pageView.documentNodeCallBackMap.putAll(pageView.documentNodeEvents)
                }
                pageView.documentNodeCallBackMap.forEach { (event, callback) ->
                    pageView.v8Manager.unsubscribeEvent(event, callback)
                    pageView.v8Manager.subscribeEvent(event, callback)
                }
            } else {
                pageView.documentNodeCallBackMap.forEach { (event, callback) ->
                    pageView.v8Manager.unsubscribeEvent(event, callback)
                }
            }
        }
    }
}
