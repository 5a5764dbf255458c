/*
 * Holds one smart modifier of a shape geometry: a required index plus an optional value that may
 * be left out when decoding.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("smartModifiers")
data class ZWShapeGeometrySmartModifiers (
    @SerialName("modiferIndex") var modifierIndex: Int,
    var value: ZWShapeGeomSmartModValue? = null
)
