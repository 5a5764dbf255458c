/*
 * Serializable shape fill holding a fill type string and optional solid, gradient or picture
 * details, written under the keys "type", "solid", "gradient" and "pict".
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZWShapePatternFillValue(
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
     * Stores the enum's value string, so the serialized "type" carries that text rather than the
     * enum itself.
     */
    fun setZWShapeFillType(zwShapeFillType: ZWShapeFillType) {
        fillType = zwShapeFillType.value
    }
}
