/*
 * Serializable path point holding x and y coordinates, plus an optional radius that stays null
 * unless supplied.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("path")
data class ZWShapeCustomPathPoint(
    var x:Float,
    var y:Float,
    var radius : Float? = null
)
