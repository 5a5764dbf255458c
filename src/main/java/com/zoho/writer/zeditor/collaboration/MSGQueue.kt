/*
 * Tracks local edits against the server in two slots: one sent edit waiting for acknowledgement
 * and one buffer of later edits, merged with compose. xform transforms an incoming operation
 * against both slots and rewrites the slots in place. ackReceived clears the waiting slot, and
 * shift then moves the buffered edit into it and returns it, or null if nothing was buffered.
 */
package com.zoho.writer.zeditor.collaboration

import com.zoho.writer.zeditor.utils.DocOpBuffer
import com.zoho.writer.zeditor.utils.DocOpBuilder

import java.util.ArrayList

class MSGQueue {

    // Slot 0 holds the edit awaiting acknowledgement, slot 1 the edits buffered after it
    var pendingEdits = arrayOfNulls<DocOpBuffer>(2)
        internal set

    val ackPendingEdit: DocOpBuffer?
        get() = pendingEdits[0]

    val isAckPending: Boolean
        get() = pendingEdits[0] != null

    /**
     * Example: with both slots set, op is transformed against slot 0, and the result against slot
     * 1; each slot is replaced by the first item of the pair and the second is carried on. Empty
     * slots are skipped, so an empty queue returns concise(op).
     */
    @Throws(Exception::class)
    fun xform(op: DocOpBuffer): DocOpBuffer {
        var opb = op
        for (i in pendingEdits.indices) {
            if (pendingEdits[i] != null) {
                var newPending: ArrayList<DocOpBuffer>? = null
                try {
                    newPending = DocOpBuilder.transform(pendingEdits[i], opb, "") as ArrayList<DocOpBuffer>
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If slot 1 fails here, slot 0 has already been rewritten, so the queue may be
                    // partly transformed when this throws.
                    throw e
                }

                pendingEdits[i] = newPending!![0]
                opb = newPending!![1]
            }
        }
        return DocOpBuilder.concise(opb)
    }

    val isEmpty: Boolean
        get() = pendingEdits[0] == null && pendingEdits[1] == null

    fun ackReceived() {
        pendingEdits[0] = null
    }

    /**
     * Overwrites slot 0 whatever it holds, so an unacknowledged edit there is dropped.
     */
    fun shift(): DocOpBuffer? {
        pendingEdits[0] = pendingEdits[1]
        pendingEdits[1] = null
        return pendingEdits[0]
    }

    @Throws(Exception::class)
    fun add(edit: DocOpBuffer?) {
        var opb = edit
        if(opb != null) {
            if (pendingEdits[1] != null) {
                try {
                    opb = DocOpBuilder.compose(pendingEdits[1]!!, opb)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }

                opb = DocOpBuilder.concise(opb)
            }
            pendingEdits[1] = opb
        }
    }

    fun clear() {
        pendingEdits[1] = null
        pendingEdits[0] = null
    }
}
