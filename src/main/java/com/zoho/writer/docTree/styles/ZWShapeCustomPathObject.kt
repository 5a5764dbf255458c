/*
 * Holds one serializable custom shape path entry: a type string plus optional points, point lists,
 * flags and an elliptical arc, each null by default, with a setter that fills the type from a
 * ZWShapeCustomPathType.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("path")
data class ZWShapeCustomPathObject(
    var type : String,

    var m : ZWShapeCustomPathPoint? = null,
    var l : ZWShapeCustomPathPoint? = null,
    var cc : List<ZWShapeCustomPathPoint>? = null,
    var qc : List<ZWShapeCustomPathPoint>? = null,
    var c : Boolean? = null,
    @SerialName("ea")
    var ellipticalArc : ZWShapeCustomPathEllipticalArc? = null,
    var scc : List<ZWShapeCustomPathPoint>? = null,
    var sqc : List<ZWShapeCustomPathPoint>? = null,
    var editControlPoint : Boolean? = null
) {

    fun setZWShapeCustomPathType(zwShapeCustomPathType: ZWShapeCustomPathType) {
        // Stores only the enum's value string, so the serialized type stays a plain string.
        type = zwShapeCustomPathType.value
    }

}
