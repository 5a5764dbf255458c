/*
 * Delivers a custom message map to the script's MsgHandler.handleCustomMessage as a single V8
 * object argument. Comment actions whose migration version is newer than the script's current
 * version are sent to the version update stream instead.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.utils.V8ObjectUtils

import java.util.Hashtable

suspend fun customMessageTask(manager: EditorV8Manager, v: V8, details: Hashtable<*, *>){
    details as Map<String, Any>
    if(details["ACTION"] == "comment"){
        // Comment messages must carry CONTENT_MIGRATION_VERSION as an Int for this cast to
        // succeed.
        val docMigVersion = details["CONTENT_MIGRATION_VERSION"] as Int
        // A newer document migration version is handled by the reload flow instead
        if(manager.jsCurrentDocMigVersion < docMigVersion){
            manager.v8EngineCommsAPI.docMigVersionUpdateStream.tryEmit(docMigVersion)
            return
        }
    }


    // Converts the whole details map, keys unchanged, into one V8 object.
    val v8MsgData = V8ObjectUtils.toV8Object(v, details as Map<String, Any>)
    val v8Array = V8Array(v)
    v8Array.push(v8MsgData)

	val msgHandlerObj = v.getObject("MsgHandler")
    msgHandlerObj.executeVoidFunction("handleCustomMessage", v8Array)

    v8MsgData.release()
    msgHandlerObj.release()
    v8Array.release()
}
