/*
 * Collects the comms API's migration version stream with a DocMigVersionCollector bound to this
 * manager, suspending while collection lasts.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.V8EngineCommsAPI

suspend inline fun EditorV8Manager.collectDocMigVersionUpdates(v8EngineCommsAPI: V8EngineCommsAPI, resourceAPI: ResourceAPI){
    v8EngineCommsAPI.docMigVersionUpdateStream.collect(DocMigVersionCollector(this,resourceAPI))
}
