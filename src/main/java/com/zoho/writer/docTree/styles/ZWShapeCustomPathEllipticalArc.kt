/*
 * Describes an elliptical arc segment, serialized under the name "path", by its two radii, start
 * and sweep angles, and an optional end point.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("path")
data class ZWShapeCustomPathEllipticalArc (
    var xRadius : Float,
    var yRadius : Float,
    var stAngle : Float,
    var swAngle : Float,
    var end : ZWShapeCustomPathPoint? = null
)
