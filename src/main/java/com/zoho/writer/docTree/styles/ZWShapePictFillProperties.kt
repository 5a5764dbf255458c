/*
 * Holds optional, serializable picture-fill settings for a shape, each null by default, with the
 * flip flags written under the keys fliph and flipv.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZWShapePictFillProperties(
    var preset: String? = null,
    var alpha: Float? = null,
    var rotate: Int? = null,
    @SerialName("fliph") var flipH: Boolean? = null,
    @SerialName("flipv") var flipV: Boolean? = null,
    var hsl: ZWShapeFillHSLTweak? = null
){
    /**
     * Copies only the enum's value string into preset, so preset stays a plain string when
     * serialized.
     */
    fun setZWShapeEffectsPresetType(zwShapeEffectsPresetType: ZWShapeEffectsPresetType){
        this.preset = zwShapeEffectsPresetType.value
    }
}
