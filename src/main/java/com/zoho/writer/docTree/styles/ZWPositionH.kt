/*
 * Serializable horizontal placement: a reference frame and position type, plus an optional left
 * offset or alignment value.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWPositionH @JvmOverloads constructor(
    var left: Double? = null,
    var from: String,
    var type: String,
    var alignVal: String? = null
){
    companion object{
        /**
         * This is a getter, so each read builds a new column-relative absolute instance that
         * callers can mutate freely.
         */
        val default: ZWPositionH
        get() = ZWPositionH(
            from = "column",
            type = ZWImagePositionType.absolute.name
        )
    }

}
