/*
 * Runs engine setup steps in response to reported statuses. One status creates the view manager,
 * initializes Intl and registers mock methods. The other subscribes to pub-sub, registers override
 * methods and calls createXFormMap.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.editor.model.V8EngineInfo

import kotlinx.coroutines.flow.FlowCollector

class V8EngineInfoCollector(private val manager: EditorV8Manager) : FlowCollector<V8EngineInfo> {
    override suspend fun emit(value: V8EngineInfo) {
        // 2: runtime ready, 3: engine setup finished
        if(value.status == 2){
            manager.createViewManager()
            manager.initIntl()
            manager.registerMockMethods()
        } else if (value.status == 3){
            manager.subscribeForPubSub()
            manager.registerOverrideMethods(manager.v8Runtime)
            manager.v8Runtime.executeVoidFunction("createXFormMap", null)
        }
    }

}
