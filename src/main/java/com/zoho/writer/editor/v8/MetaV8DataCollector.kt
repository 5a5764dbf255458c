/*
 * Handles each meta request from the flow. A write saves the content on the IO dispatcher, then
 * resolves the JS deferred through manager.submitTask. A read streams the meta collection into
 * ReadMetaCollectionCollector, restoring a backup once if the first read fails. Any exception
 * rejects the deferred with the error converted to a V8 object, also through submitTask.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.editor.MetaV8Data
import com.zoho.writer.editor.model.ReadMetaV8Data
import com.zoho.writer.editor.model.WriteMetaV8Data
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.reject
import com.zoho.writer.editor.utils.resolve
import com.zoho.writer.editor.utils.toV8Object
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.withContext

/**
 * Custom FlowCollector for MetaV8Data.
 */
internal class MetaV8DataCollector(private val manager: V8Manager) : FlowCollector<MetaV8Data> {

    override suspend fun emit(value: MetaV8Data) {
        val deferred = value.deferred
        try {
            when (value) {
                is WriteMetaV8Data -> {
                    val content = value.content
                    withContext(Dispatchers.IO) {
                        manager.fileAPI.saveMetaCollection(manager.getZuid(), content)
                    }
                    // The deferred is resolved only after saveMetaCollection returns without
                    // throwing, so a failed save goes to the reject path instead.
                    manager.submitTask {
                        closeV8Ref(deferred.resolve())
                    }
                }

                is ReadMetaV8Data -> {
                    manager.readContent {
                        manager.fileAPI.getMetaCollection(manager.getZuid())
                    }.retryWhen { _, attempt ->
                        // Only the first failure triggers a backup restore before retrying
                        if (attempt > 0) return@retryWhen false
                        // The restore result decides the retry: true reads again once, false lets
                        // the error through. A second failure has attempt 1 and always propagates.
                        manager.fileAPI.restoreMetaCollectionBackup(manager.getZuid())
                    }.catch { e ->
                        throw e
                    }.collect(ReadMetaCollectionCollector(manager, deferred))

                }
            }
        } catch (e: java.lang.Exception) {
            // This also receives errors rethrown from the read flow's catch operator, so failed
            // reads reject the deferred too.
            manager.submitTask {
                closeV8Ref(deferred.reject(e.toV8Object(it)))
            }
        }
    }
}
