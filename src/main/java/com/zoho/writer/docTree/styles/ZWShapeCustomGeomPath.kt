/*
 * Serializable custom shape geometry, serialized as pathList, with required width and height and
 * optional path objects stored under the key path.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("pathList")
data class ZWShapeCustomGeomPath(
    var width : Float,
    var height : Float,
    @SerialName("path")
    var pathObject : List<ZWShapeCustomPathObject>?=null
)
