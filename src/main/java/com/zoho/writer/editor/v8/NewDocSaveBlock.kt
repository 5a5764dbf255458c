/*
 * Saves new-document content through the manager's file API under the authenticator's zuid.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.editor.model.NewDocV8Data
import com.zoho.writer.editor.model.WriteNewDocV8Data
import kotlinx.coroutines.CoroutineScope

class NewDocSaveBlock(private val manager: V8Manager, private val newDocData: NewDocV8Data) : suspend (CoroutineScope)-> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        val apiFileAPI = manager.fileAPI
        val zuid = manager.authenticatorAPI.zuid
        // The data must be a WriteNewDocV8Data, because any other NewDocV8Data makes this cast
        // throw ClassCastException.
        val content = (newDocData as WriteNewDocV8Data).newDoc
        apiFileAPI.saveNewDocument(zuid,content)
    }
}
