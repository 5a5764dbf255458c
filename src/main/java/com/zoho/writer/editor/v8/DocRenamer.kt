/*
 * Asks the script function renameDocument to rename the current resource, sending the resource id
 * and the new name in one array. On success, it stores a copy of the current doc info that carries
 * the new name. Every V8 value, both callbacks included, goes into one list that either callback
 * passes to closeAllRefs.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.utils.closeAllRefs
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.zutils.model.DocInfo

fun renameDocument(manager: EditorV8Manager, newDocName:String, v: V8){
    val resourceIds = ArrayList<Any>()  

    val v8Array = V8Array(v).push(manager.coreData.docInfo.resourceId).push(newDocName)  
    resourceIds.add(v8Array)
    val renamePromise = v.executeObjectFunction("renameDocument", v8Array)
    resourceIds.add(renamePromise)

    val success = V8Function(v) { _, _->
        manager.coreData.updateDocInfo((manager.coreData.docInfoStream.value as DocInfo).copy(docName = newDocName))
        closeAllRefs(resourceIds)
        ""
    }.also { resourceIds.add(it) }

    val failure = V8Function(v) { _, _->
        closeAllRefs(resourceIds)
        ""
    }.also { resourceIds.add(it) }

    renamePromise.onResult(success,failure)
}
