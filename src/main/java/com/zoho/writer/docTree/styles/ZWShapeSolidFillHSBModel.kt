/*
 * Serializable hue, saturation and brightness holder where every component is optional and
 * defaults to null.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("hsb")
data class ZWShapeSolidFillHSBModel @JvmOverloads constructor(
    var hue: Float? = null,
    var saturation: Float? = null,
    var brightness: Float? = null
)
