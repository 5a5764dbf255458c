/*
 * Holds a list id and its level; the level serializes under key "l".
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZWListStyleData(
        var id: Int,
        @SerialName("l") var listLevel: Int,
)
