/*
 * Holds a shadow blur radius, null by default, serialized as blur.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("blur")
@Serializable
data class ZWShapeShadowBlur(
        var radius: Float? = null
)
