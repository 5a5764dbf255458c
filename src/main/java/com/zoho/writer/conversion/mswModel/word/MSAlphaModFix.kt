/*
 * Serializable data holder for one integer, serialized under the name amt.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MSAlphaModFix(
    @SerialName("amt")
    val msAmt: Int
)
