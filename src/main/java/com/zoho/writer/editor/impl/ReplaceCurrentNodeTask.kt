/*
 * Replaces one match through the engine and then rebuilds the search state with replaceRanges,
 * which ReplaceAllNodesTask shares. The order matters. The engine's text changes first. findText
 * then runs on the changed document under the last query. Last, findNodesStream and then
 * currentNode are set, so the current node is picked from the fresh list.
 */
package com.zoho.writer.editor.impl

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

import org.json.JSONArray
import org.json.JSONObject

/**
 * Puts the replacement in place of the current match, then searches again for what is left.
 */
internal class ReplaceCurrentNodeTask(
    private val selection: JSONObject,
    private val replaceText: String,
    private val searchHandler: DocumentSearchHandler,
    private val continuation: CancellableContinuation<Unit>
) : suspend (CoroutineScope, V8) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, v: V8) {
        // from is the first index after the inserted text: a match starting at 10 replaced by
        // "abc" gives 13, so the adjacent node is looked for past the replacement.
        replaceRanges(v, JSONArray().put(selection), replaceText, searchHandler, selection.getInt("start") + replaceText.length)
        if (continuation.isActive) continuation.resume(Unit)
    }
}

/** Replaces the ranges in the document and refreshes the search's matches from the given index. */
internal fun replaceRanges(v: V8, ranges: JSONArray, replaceText: String, searchHandler: DocumentSearchHandler, from: Int) {
    // The engine takes the ranges as a JSON string, and its integer result is not read.
    val params = V8Array(v).push(ranges.toString()).push(replaceText)
    v.executeIntegerFunction("replaceRanges", params)
    // V8 handles hold native memory, so each is released by hand once its call is done.
    params.release()
    // With no stored query there is nothing to search again, and the match list and current node
    // stay as they were.
    val query = searchHandler.lastQueryText ?: return
    val findParams = V8Array(v).push(query)
    val matches = v.executeArrayFunction("findText", findParams)
    val nodes = ArrayList<com.zoho.writer.zeditor.model.FindNode>()
    // Each match object is copied into a FindNode and released before the array that holds it.
    for (i in 0 until matches.length()) {
        val match = matches.getObject(i)
        nodes.add(com.zoho.writer.zeditor.model.FindNode(match.getInteger("start"), match.getInteger("end"), match.getString("text")))
        match.release()
    }
    matches.release()
    findParams.release()
    searchHandler.findNodesStream.value = nodes
    // fromNullable turns a missing adjacent match into an absent Optional instead of a null.
    searchHandler.currentNode.value = com.google.common.base.Optional.fromNullable(searchHandler.getAdjacentNode(from))
}
