/*
 * Holds one required string id, serialized with kotlinx under the name anchorPoint.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("anchorPoint")
@Serializable
data class ZWShapeRequiredIDInfo(
        @SerialName("id")
        var id: String
)
