/*
 * Runs findText in the engine for one query and copies each match into a FindNode. It publishes
 * the list to findNodesStream and resumes the waiting caller with that same list. Unlike
 * replaceRanges, it leaves currentNode as it was.
 */
package com.zoho.writer.editor.impl

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.zeditor.model.FindNode

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

/**
 * Finds every occurrence of the query in the document, publishes them as the search's nodes and
 * resumes the caller with them.
 */
internal class UpdateAllOccurrencesTask(
    private val queryText: String,
    private val searchHandler: DocumentSearchHandler,
    private val continuation: CancellableContinuation<List<FindNode>>
) : suspend (CoroutineScope, V8) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, v: V8) {
        val params = V8Array(v).push(queryText)
        val matches = v.executeArrayFunction("findText", params)
        val nodes = ArrayList<FindNode>()
        for (i in 0 until matches.length()) {
            // Each match object is released once copied, since V8 handles hold native memory
            // outside the heap.
            val match = matches.get(i) as V8Object
            nodes.add(FindNode(match.getInteger("start"), match.getInteger("end"), match.getString("text")))
            match.release()
        }
        matches.release()
        params.release()
        searchHandler.findNodesStream.value = nodes
        // Skipped when the caller is no longer active, but the list has already been published
        // either way.
        if (continuation.isActive) continuation.resume(nodes)
    }
}
