/*
 * Serializable gradient stop that places an optional solid fill color at a required float
 * position.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("stops")
@Serializable
data class ZWShapeGradientFillStop(

    var color: ZWShapeSolidFillColor? = null,

    var position: Float,
)
