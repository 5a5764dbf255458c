/*
 * Holds a fixed time as a count of seconds, serialized under the name "fixed".
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fixed")
data class ZWShapeGeomSmartModNumberTime(
    var seconds: Long
)
