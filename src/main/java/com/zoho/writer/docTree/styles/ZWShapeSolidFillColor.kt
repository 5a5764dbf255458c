/*
 * Serializable solid-fill color with a required type string and optional RGB, tweaks, model
 * representation and HSB values; the setters store enum values as strings.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("color")
@Serializable
data class ZWShapeSolidFillColor(
    var type: String,
    @SerialName("rgb") var fillColorRGB: List<Int>? = null,
    @SerialName("tweaks") var colorTweaks: ZWShapeSolidFillColorTweaks? = null,
    @SerialName("colorModelRep") var colorModeRep: String? = null,
    @SerialName("hsb") var hsbModel: ZWShapeSolidFillHSBModel? = null
) {
    companion object {
        /**
         * The getter builds a new Custom-typed instance on every access, so changing one never
         * affects another.
         */
        val default: ZWShapeSolidFillColor
            get() = ZWShapeSolidFillColor(type = ZWShapeFillColorType.Custom.value)
    }

    /**
     * Saves only the enum's value string, because type is a String.
     */
    fun setSolidFillColorType(zwShapeFillColorType: ZWShapeFillColorType) {
        this.type = zwShapeFillColorType.value
    }

    fun setZWShapeColorModeRepresentation(zwShapeColorModeRepresentation: ZWShapeColorModeRepresentation) {
        this.colorModeRep = zwShapeColorModeRepresentation.value
    }
}
