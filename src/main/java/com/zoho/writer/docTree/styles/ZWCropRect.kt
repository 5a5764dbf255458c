/*
 * Immutable serializable crop rectangle holding each of the four edge values as a string.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWCropRect(
    val cropTop: String,
    val cropBottom: String,
    val cropLeft: String,
    val cropRight: String
)
