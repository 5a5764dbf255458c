/*
 * Serializable shape properties whose fields all default to null, so unset ones stay null; the
 * setter below copies a blend setting's value into the string field blend.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("props")
data class ZWShapeProps(
    var alpha: Float? = null,
    @SerialName("transform") var transformProperties: ZWShapeTransformProps? = null,
    var fill: ZWShapeFill? = null,
    var stroke: ZWShapeStroke? = null,
    @SerialName("geom") var geometry: ZWShapeGeometry? = null,
    var effects: ZWShapeEffects? = null,
    var fills: List<ZWShapeFill>? = null,
    var strokes: List<ZWShapeStroke>? = null,
    var blend: String? = null
) {
    /**
     * Keeps only the blend setting's value string, so blend holds plain text rather than a blend
     * object.
     */
    fun setZWShapeBlendValues(zwShapeBlendValues: ZWShapeBlendValues) {
        blend = zwShapeBlendValues.value
    }
}
