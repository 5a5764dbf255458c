/*
 * Marks the given comment ids as read through the script's CommentAPI on the V8 executor, then
 * completes the emitter.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8
import io.reactivex.CompletableEmitter

internal class MarkCommentsReadV8Callback(
    private val commentIDs: List<String>,
    private val emitter: CompletableEmitter
) : (V8) -> Unit {
    override fun invoke(v8: V8) {
        // Each id gets its own read call, with its handles released inside the loop; an empty list
        // completes at once.
        commentIDs.forEach {
            val api = v8.getObject("CommentAPI")
            val args = it.toV8Array(v8)
            api.executeObjectFunction("read", args).release()
            args.release()
            api.release()
        }
        emitter.onComplete()

    }
}
