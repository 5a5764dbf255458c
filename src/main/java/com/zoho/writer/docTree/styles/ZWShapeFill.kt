/*
 * Holds a shape's fill settings for serialization: a string type tag beside optional solid,
 * gradient, picture and pattern fills, plus blend, alpha, visibility and rule values. The
 * enum-typed setters each store that enum's string value in the matching field, so the serialized
 * form keeps only plain strings.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fill")
data class ZWShapeFill(
    @SerialName("type")
    var fillType: String,

    @SerialName("solid")
    var solidFill: ZWShapeSolidFill? = null,

    @SerialName("gradient")
    var gradientFill: ZWShapeGradientFill? = null,

    @SerialName("pict")
    var pictureFill: ZWShapePictureFill? = null,

    @SerialName("grp")
    var isGroupFill: Boolean? = null,

    var preset: String? = null,

    @SerialName("pattern")
    var patternFill: ZWShapePatternFill? = null,

    var blend: String? = null,

    var alpha: Float? = null,

    var hidden: Boolean? = null,

    var rule: String? = null

) {

    companion object {
        /**
         * Builds a new instance on each call with type None and every other field null, so callers
         * can change it without affecting later defaults.
         */
        fun getDefault(): ZWShapeFill {
            return ZWShapeFill(
                fillType = ZWShapeFillType.None.value
            )
        }
    }

    //Setter for fillType.
    fun setShapeFillType(zwShapeFillType: ZWShapeFillType) {
        fillType = zwShapeFillType.value
    }

    //Setter for preset.
    fun setZWShapeEffectsPresetType(zwShapeEffectsPresetType: ZWShapeEffectsPresetType) {
        preset = zwShapeEffectsPresetType.value
    }

    //Setter for BendType.
    fun setZWShapeFillBendType(zwShapeFillBendType: ZWShapeFillBendType) {
        blend = zwShapeFillBendType.value
    }

    fun setZWShapeFillRule(zwShapeFillRule: ZWShapeFillRule) {
        rule = zwShapeFillRule.value
    }
}
