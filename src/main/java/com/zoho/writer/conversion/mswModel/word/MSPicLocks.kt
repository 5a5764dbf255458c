/*
 * Holds the picture lock noChangeAspect value as raw text, null when absent.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MSPicLocks(

    @SerialName("noChangeAspect")
    val msNoChangeAspect: String?
)
