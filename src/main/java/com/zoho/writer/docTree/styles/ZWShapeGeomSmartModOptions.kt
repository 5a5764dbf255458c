/*
 * Holds two optional floats, both null unless a caller or the decoded input sets them.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("smartModifiers")
data class ZWShapeGeomSmartModOptions(
    @SerialName("minimum")
    var type: Float? = null,
    @SerialName("maximum")
    var options: Float? = null
)
