/*
 * Serializable vertical placement: a reference frame and position type, plus an optional top
 * offset or alignment value.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWPositionV @JvmOverloads constructor(
    var alignVal: String? = null,
    var from: String,
    var type: String,
    var top: Double? = null
){
    companion object{
        /**
         * This is recomputed on each access, giving paragraph-relative absolute placement with top
         * and alignVal left null.
         */
        val default: ZWPositionV
        get() = ZWPositionV(
            from = "paragraph",
            type = ZWImagePositionType.absolute.name
        )
    }
}
