/*
 * Holds a linear gradient's optional start and end offsets, serialized under the type name
 * "linear".
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("linear")
data class ZWShapeLinearGradientProperties(
    var start: ZWShapeGradientOffset? = null,
    var end: ZWShapeGradientOffset? = null

)
