/*
 * For each V8 object the flow emits, submits a manager task that resolves the shared deferred with
 * that object.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import kotlinx.coroutines.flow.FlowCollector

internal class ReadMetaCollectionCollector(
	private val manager: V8Manager,
	private val deferred: V8Object
) : FlowCollector<V8Object> {

    override suspend fun emit(value: V8Object) {
        manager.submitTask { v -> resolveReadMetaCollection(deferred, value, v) }
    }
}
