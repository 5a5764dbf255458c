/*
 * Serializable per-corner highlight border radii as integers, each stored under a "br-" prefixed
 * key.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any corner left out, whether omitted by a Java caller via the generated overloads or missing
 * from decoded input, becomes zero.
 */
@Serializable
data class HighlightBorderRadius @JvmOverloads constructor(
    @SerialName("br-topRight") val topRight: Int = 0,
    @SerialName("br-bottomLeft") val bottomLeft: Int = 0,
    @SerialName("br-bottomRight") val bottomRight: Int = 0,
    @SerialName("br-topLeft") val topLeft: Int = 0
)
