/*
 * Holds a shape's gradient fill settings as a kotlinx.serialization type named "gradient".
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the input decode as null; filpH and flipV use
 * the keys "fliph" and "flipv".
 */
@Serializable
@SerialName(value = "gradient")
data class ZWShapeGradientProperties(
    var fillToRect: ZWShapeGradientOffset? = null,
    var tileRect: ZWShapeGradientOffset? = null,
    @SerialName(value = "fliph") var filpH: Boolean? = null,
    @SerialName(value = "flipv") var flipV: Boolean? = null,
    var cornerOffset: ZWShapeGradientOffset? = null,
    var rotate: Int? = null
)
