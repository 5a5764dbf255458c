/*
 * Holds the foreground layer of a shape pattern fill as optional dimension, fill, stroke and
 * geometry values for kotlinx serialization.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type is serialized under the name "foreground" with short keys; each field defaults to null,
 * so any key missing from the input decodes as null.
 */
@Serializable
@SerialName("foreground")
data class ZWShapePatternFillForeground(
    @SerialName("dim") var dimension: ZWShapeDimensions? = null,
    @SerialName("fill") var fillValue: ZWShapePatternFillValue? = null,
    @SerialName("stroke") var strokeValue: ZWShapePatternStrokeValue? = null,
    @SerialName("geom") var geometry: ZWShapeGeometry? = null,
)
