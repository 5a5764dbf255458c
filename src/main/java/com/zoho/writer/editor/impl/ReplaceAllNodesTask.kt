/*
 * Runs with the V8 engine to replace all given selections in one replaceRanges call, then wakes
 * the suspended caller.
 */
package com.zoho.writer.editor.impl

import com.eclipsesource.v8.V8

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

import org.json.JSONArray

/**
 * Puts the replacement in place of every match, as one undo step.
 */
internal class ReplaceAllNodesTask(
    private val selections: JSONArray,
    private val replaceText: String,
    private val searchHandler: DocumentSearchHandler,
    private val continuation: CancellableContinuation<Unit>
) : suspend (CoroutineScope, V8) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, v: V8) {
        // With from set to 0, the next current match is the one getAdjacentNode picks counting
        // from the document's start.
        replaceRanges(v, selections, replaceText, searchHandler, 0)
        // The isActive check skips a caller that was cancelled or already resumed.
        if (continuation.isActive) continuation.resume(Unit)
    }
}
