/*
 * Serializable holder for a shape's pattern stroke fill: a type string plus optional solid,
 * gradient or picture fill objects.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZWShapePatternStrokeValue(
    @SerialName("type")
    var fillType: String,
    @SerialName("solid")
    var solidFill: ZWShapeSolidFill? = null,
    @SerialName("gradient")
    var gradientFill: ZWShapeGradientFill? = null,
    @SerialName("pict")
    var pictureFill: ZWShapePictureFill? = null
) {
    /**
     * Stores the enum's value string rather than the enum, so serialized JSON carries that string
     * under "type".
     */
    fun setZWShapeFillType(zwShapeFillType: ZWShapeFillType) {
        fillType = zwShapeFillType.value
    }
}
