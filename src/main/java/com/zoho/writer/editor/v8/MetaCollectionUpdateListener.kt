/*
 * Collects the comms API's meta collection update stream with a MetaCollectionUpdateCollector
 * bound to this manager.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.editor.delegates.V8EngineCommsAPI

suspend inline fun EditorV8Manager.collectMetaCollectionUpdates(v8EngineCommsAPI: V8EngineCommsAPI){
    v8EngineCommsAPI.metaCollectionUpdateStream.collect(MetaCollectionUpdateCollector(this))
}
