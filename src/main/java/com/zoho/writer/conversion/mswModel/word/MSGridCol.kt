/*
 * Holds one grid column, whose w value stays an unparsed string attribute.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MSGridCol(
    @SerialName("w")
    val msW : String,
)
