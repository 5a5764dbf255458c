/*
 * Serializable link record with a required id and a return flag, neither with a default.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("custom")
data class ZWShapeNVDCustomLink (
    var id: String,
    @SerialName("return")
    var isReturn: Boolean
)
