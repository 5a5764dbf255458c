/*
 * Hands each emitted image object to an ImageResolveTask submitted to the manager, and every task
 * shares one deferred.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import kotlinx.coroutines.flow.FlowCollector

class ImageResultCollector(private val manager: V8Manager,private val deferred: V8Object) : FlowCollector<V8Object>{
    override suspend fun emit(value: V8Object) {
        manager.submitTask { v8 -> ImageResolveTask(deferred,value).invoke(this, v8) }
    }
}
