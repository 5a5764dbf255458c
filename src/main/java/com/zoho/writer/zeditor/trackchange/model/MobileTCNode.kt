/*
 * Models one tracked change as a span of document positions, and applies accept or reject through
 * TrackChangeAPI. Accepting an insertion or rejecting a deletion clears the change marking via
 * removeTcStyle. The opposite cases call removeContent. Both paths end with sendMessage.
 * removeTcStyle builds an op list with getTcIndicesOp, tags its style markers with the details
 * from getTcJSON and passes the list to processMessage.
 */
package com.zoho.writer.zeditor.trackchange.model

import com.zoho.writer.zeditor.comments.CommentUtils
import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.op.Ops
import com.zoho.writer.zeditor.trackchange.TrackChangeAPI
import com.zoho.writer.zeditor.utils.CommonUtils
import com.zoho.writer.zutils.general.Logger
import org.json.JSONArray
import org.json.JSONObject

/**
 * The id joins time with the span length end - start, so time "42" with start 5 and end 9 gives
 * "tc_424". The text passed on is always empty.
 */
open class MobileTCNode(
    val trackChangeAPI: TrackChangeAPI,
    val doc: Doc,
    start: Int,
    end: Int,
    action: String,
    zuID: String,
    time: String,
    nodeType: String,
    val isBlock: Boolean,
    val isHidden: Boolean,
    var linkedNodes: MutableList<MobileTCNode>?
) : TcNode("tc_${time}${end - start}", start, end, action, zuID, time, nodeType, "") {

    /**
     * Does nothing here. Subclasses override it to link related nodes.
     */
    open fun fillLinkedNodes(nodes: MutableList<out MobileTCNode>) {
    }

    /**
     * Returns a one-element array describing a removal for this node's action and zuID, which
     * removeTcStyle attaches to style markers.
     */
    fun getTcJSON(): JSONArray {
        val tcDetails = JSONArray()
        tcDetails.put(JSONObject().apply {
            put("task", "remove")
            put("action", action)
            put("zuid", zuID)
        })
        return tcDetails
    }

    /**
     * Requires linkedNodes to be non-null. Every subclass shown passes an empty list.
     */
    fun appendLinkedNodes(tcNode: MobileTCNode) {
        linkedNodes!!.add(tcNode)
    }

    override fun removeTcStyle(processSubNode: Boolean) {
        val ops = getTcIndicesOp(start, end)
        val tcDetails = getTcJSON()
        for (index in 0..ops.size() - 1) {
            val op = ops.get(index)
            val asObj = op.optJSONObject("as")
            // Only style markers carry "as". A start marker gets the details under "tc". An end
            // marker holds a list of key names and gets "tc" appended, so the end names the same
            // key as the start.
            if (asObj != null) {
                val startObj = asObj.optJSONObject("start")
                if (startObj != null) {
                    startObj.put("tc", tcDetails)
                } else {
                    val endArr = asObj.optJSONArray("end")
                    endArr.put("tc")
                }
            }
        }
        trackChangeAPI.processMessage(ops.toString())
    }

    override fun removeContent(processSubNode: Boolean) {
    }

    /**
     * Any action other than "ins" or "del" changes nothing before sendMessage.
     */
    override fun acceptChanges() {
        Logger.addEvent("ACCEPT TC")
        if (action == "ins") {
            removeTcStyle(true)
        } else if (action == "del") {
            removeContent(true)
        }
        trackChangeAPI.sendMessage()
    }

    override fun rejectChanges() {
        Logger.addEvent("REJECT TC")
        if (action == "ins") {
            removeContent(true)
        } else if (action == "del") {
            removeTcStyle(true)
        }
        trackChangeAPI.sendMessage()
    }

    // Wraps each run of positions carrying this change (same zuid and action) in style start/end markers.
    fun getTcIndicesOp(start: Int, end: Int): Ops<JSONObject> {
        // Ops open with a retain to start. Each later position is either retained by 1 or folded
        // into an open run counted by skipCount. Take start 10 and end 13, with a matching tc at
        // 10, nothing at 11, an unrelated format at 12 and nothing at 13. This gives retain "10",
        // style start, retain "2", style end, retain 1, retain 1.
        val ops = Ops<JSONObject>()
        var lastFormatObj: JSONObject? = null
        var skipCount = 0
        ops.push(JSONObject().apply {
            put("r", "$start")
        })
        for (i in start..end) {
            val formatEntry = doc.getFormatAt(i)
            if (formatEntry != null) {
                // Any formatted position closes the open run first, so a run covers one matching
                // position plus the unformatted positions after it.
                if (lastFormatObj != null) {
                    val styleId = "style_${CommentUtils.generateCommentId()}"
                    ops.push(JSONObject().apply {
                        put("as", JSONObject().apply {
                            put("start", lastFormatObj)
                            put("id", styleId)
                        })
                    })
                    ops.push(JSONObject().apply {
                        put("r", "$skipCount")
                    })
                    ops.push(JSONObject().apply {
                        put("as", JSONObject().apply {
                            put("end", CommonUtils.getJSONKeyNames(lastFormatObj))
                            put("id", styleId)
                        })
                    })
                    lastFormatObj = null
                    skipCount = 0
                }
                // A position opens a run only if its tc list has an entry with this node's zuID
                // and action. Only the format "type" is copied into the start marker.
                if (formatEntry.optJSONArray("tc") != null) {
                    if (hasSameStyle(formatEntry.optJSONArray("tc"))) {
                        lastFormatObj = JSONObject().apply {
                            put("type", formatEntry.optString("type"))
                        }
                        skipCount++
                        continue
                    }
                }
                ops.push(JSONObject().apply {
                    put("r", 1)
                })
            } else {
                if (lastFormatObj != null) {
                    skipCount++
                } else {
                    ops.push(JSONObject().apply {
                        put("r", 1)
                    })
                }
            }
        }
        // Closes a run still open at end, which the loop treats as inclusive.
        if (lastFormatObj != null) {
            val styleId = "style_${CommentUtils.generateCommentId()}"
            ops.push(JSONObject().apply {
                put("as", JSONObject().apply {
                    put("start", lastFormatObj)
                    put("id", styleId)
                })
            })
            ops.push(JSONObject().apply {
                put("r", "$skipCount")
            })
            ops.push(JSONObject().apply {
                put("as", JSONObject().apply {
                    put("end", CommonUtils.getJSONKeyNames(lastFormatObj))
                    put("id", styleId)
                })
            })
        }
        return ops
    }

    /**
     * True when any entry matches both zuID and action. An empty array gives false.
     */
    private fun hasSameStyle(tcDetails: JSONArray): Boolean {
        for (index in 0..tcDetails.length() - 1) {
            val tcObj = tcDetails.optJSONObject(index)
            if (tcObj.optString("zuid") == zuID && tcObj.optString("action") == action) {
                return true
            }
        }
        return false
    }

    override fun canDeleteTheRange() {
    }
}
