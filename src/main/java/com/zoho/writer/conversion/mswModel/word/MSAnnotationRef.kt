/*
 * Serializable holder for a single nullable string, serialized under the name "a".
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MSAnnotationRef(
    @SerialName("a")     // Attribute
    val a : String?,
)
