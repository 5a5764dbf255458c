/*
 * Holds a shape's geometry as a kotlinx-serializable record under the name "geom": a type string
 * plus optional preset, custom and smart-preset parts, the latter two serialized as "custom" and
 * "presetSmart".
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("geom")
data class ZWShapeGeometry(var type: String,
                           var preset: ZWShapeGeometryPreset? = null,
                           @SerialName("custom")
                           var customGeometry: ZWShapeCustomGeometry? = null,
                           @SerialName("presetSmart")
                           var presetSmartElement: ZWShapePresetSmartElement? = null) {

    /**
     * Stores the enum's value string in type, so the serialized type is that string rather than
     * the enum itself.
     */
    fun setZWShapeGeometryType(zwShapeGeometryType: ZWShapeGeometryType) {
        type = zwShapeGeometryType.value
    }
}
