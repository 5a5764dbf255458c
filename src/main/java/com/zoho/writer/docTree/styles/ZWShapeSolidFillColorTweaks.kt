/*
 * Carries optional adjustments to a shape's solid fill colour as a serializable value; each
 * adjustment defaults to null when not supplied.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeSolidFillColorTweaks @JvmOverloads constructor(
    @SerialName("shade")
    var shade: Float? = null,
    @SerialName("tint")
    var tint: Float? = null,
    @SerialName("alpha")
    var alpha: Float? = null,
    @SerialName("hsl")
    var hslTweak: ZWShapeFillHSLTweak? = null,
    @SerialName("rgb")
    var rgbTweak: ZWShapeFillRGBTweak? = null
)
