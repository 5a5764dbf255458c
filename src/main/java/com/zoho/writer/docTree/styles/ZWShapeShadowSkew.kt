/*
 * Holds two optional skew angles, null by default; yAngle serializes under key alpha.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("skew")
@Serializable
data class ZWShapeShadowSkew(
        var xAngle: Float?=null,
        @SerialName("alpha")
        var yAngle: Float?=null
)
