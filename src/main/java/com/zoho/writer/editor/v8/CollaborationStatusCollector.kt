/*
 * Starts collaboration on the manager whenever the boolean flow emits true; false emissions are
 * ignored.
 */
package com.zoho.writer.editor.v8

import kotlinx.coroutines.flow.FlowCollector

class CollaborationStatusCollector(private val manager: EditorV8Manager) : FlowCollector<Boolean>{
    override suspend fun emit(value: Boolean) {
        if(value){
            manager.initCollaboration()
        }
    }
}
