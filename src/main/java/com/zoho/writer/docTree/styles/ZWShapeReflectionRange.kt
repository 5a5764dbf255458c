/*
 * Serializable pair of optional floats: alpha under key "st" and end under key "end", both
 * defaulting to null.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeReflectionRange(
    @SerialName("st")
    var alpha: Float? = null,
    @SerialName("end")
    var end: Float? = null
)
