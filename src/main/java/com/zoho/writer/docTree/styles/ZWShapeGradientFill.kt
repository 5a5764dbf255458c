/*
 * Holds a shape's gradient fill as a kotlinx-serializable record named "gradient", with rotation,
 * color stops, per-kind geometry and the kind stored as a plain string.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("gradient")
data class ZWShapeGradientFill(
    @SerialName("type") var fillType: String? = null,
    var rotate: Int? = null,
    @SerialName("stops") var stopList: List<ZWShapeGradientFillStop>? = null,
    var radial: ZWShapeGradientProperties? = null,
    var rect: ZWShapeGradientProperties? = null,
    var path: ZWShapeGradientProperties? = null,
    var linear: ZWShapeLinearGradientProperties? = null
) {

    /**
     * Stores only the enum's value string, so the serialized "type" field carries that string.
     */
    fun setZWShapeGradientFillType(zwShapeGradientFillType: ZWShapeGradientFillType) {
        this.fillType = zwShapeGradientFillType.value
    }
}
