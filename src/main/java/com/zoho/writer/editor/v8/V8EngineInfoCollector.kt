package com.zoho.writer.editor.v8

import com.zoho.writer.editor.EditorViewManager
import com.zoho.writer.editor.model.ShapeHostData
import com.zoho.writer.editor.model.V8EngineInfo
import com.zoho.writer.zutils.network.BaseURLApiImpl

import kotlinx.coroutines.flow.FlowCollector

/**
 * Acts only on statuses 2 and 3; any other status value is ignored.
 */
class V8EngineInfoCollector(private val manager: EditorV8Manager) : FlowCollector<V8EngineInfo> {
    override suspend fun emit(value: V8EngineInfo) {
        // 2: runtime ready, 3: engine setup finished
        if(value.status == 2){
            manager.initIntl()
            manager.registerMockMethods()
        } else if (value.status == 3){
            // The scripts are in: the view manager the engine's events report to reads them.
            manager.viewManager = EditorViewManager(manager.coreData, manager.resourceAPI, manager.v8Runtime,
                manager.imageHandlingAPI, manager.fontManager, manager.picasso, manager, manager.editorAuthenticatorAPI,
                ShapeHostData(BaseURLApiImpl(manager.editorAuthenticatorAPI).writerDomainURL, manager.coreData.docInfo.resourceId))
            manager.subscribeForPubSub()
            manager.registerOverrideMethods(manager.v8Runtime)
            manager.v8Runtime.executeVoidFunction("createXFormMap", null)
        }
    }

}
