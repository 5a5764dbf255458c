/*
 * Declares two flags, three relays and two calls that each take a DocOpBuffer with a string id,
 * one call for collaboration ops (with an optional second buffer) and one for typing.
 */
package com.zoho.writer.zeditor

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.writer.zeditor.collaboration.CollabCursorInfo
import com.zoho.writer.zeditor.DocumentManager.ApplyToEventData
import com.zoho.writer.zeditor.utils.DocOpBuffer

/**
 * The open document's content and formats, and the edits applied to it.
 */
interface DocumentManagerAPI {

    var isParaSplit: Boolean

    var renderStylesOnly: Boolean

    /**
     * A BehaviorRelay hands each new subscriber the latest map, keyed by string; the PublishRelay
     * below gives only buffers sent after subscribing.
     */
    val collaboratorCursorInfoStream: BehaviorRelay<HashMap<String, CollabCursorInfo>>

    val applyToEventsStream: BehaviorRelay<ApplyToEventData>

    val collabOpEventStream: PublishRelay<DocOpBuffer>

    fun applyCollabOp(docOps: DocOpBuffer, mcOp: DocOpBuffer?, uuID: String)

    fun applyTypingOp(ops: DocOpBuffer, uuID: String)
}
