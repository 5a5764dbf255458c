/*
 * Holds optional side, inside and radius border settings for JSON, with the four sides under
 * hyphenated keys. The setters overwrite one side or all four, clone copies through a JSON round
 * trip, and default builds a fresh all-sides default border.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
open class ZWBorders(
    var insideH: ZWBorderValue? = null,
    var insideV: ZWBorderValue? = null,
) {
    @SerialName("border-top")
    var borderTop: ZWBorderValue? = null

    @SerialName("border-bottom")
    var borderBottom: ZWBorderValue? = null

    @SerialName("border-left")
    var borderLeft: ZWBorderValue? = null

    @SerialName("border-right")
    var borderRight: ZWBorderValue? = null

    @SerialName("border-radius")
    var borderRadius: ZWBorderRadius? = null

    /**
     * Assigns the same instance to all four sides; insideH, insideV and borderRadius stay
     * unchanged.
     */
    fun setBorder(zwBorderValue: ZWBorderValue) {
        borderRight = zwBorderValue
        borderLeft = zwBorderValue
        borderTop = zwBorderValue
        borderBottom = zwBorderValue
    }

    fun setRight(zwBorderValue: ZWBorderValue) {
        this.borderRight = zwBorderValue
    }

    fun setTop(zwBorderValue: ZWBorderValue) {
        this.borderTop = zwBorderValue
    }

    fun setBottom(zwBorderValue: ZWBorderValue) {
        this.borderBottom = zwBorderValue
    }

    fun setLeft(zwBorderValue: ZWBorderValue) {
        this.borderLeft = zwBorderValue
    }

    /**
     * Same result as setBorder, but routed through the single-side setters.
     */
    fun setAll(zwBorderValue: ZWBorderValue) {
        setRight(zwBorderValue)
        setTop(zwBorderValue)
        setLeft(zwBorderValue)
        setBottom(zwBorderValue)
    }


    /**
     * Encoding then decoding yields new nested objects, so edits to the copy don't reach this one;
     * only serialized properties carry over.
     */
    fun clone(): ZWBorders {
        val jsonString = Json.encodeToString(serializer(), this)
        return Json.decodeFromString(serializer(), jsonString)
    }

    companion object {

        /**
         * A getter, so each access returns a new object that callers may mutate freely.
         */
        val default: ZWBorders
            get() {
                val zwBorder = ZWBorders()
                zwBorder.setAll(ZWBorderValue.defaultBorder)
                return zwBorder
            }
    }
}
