/*
 * Serializable wrapper whose field mapping is stored under the name countryCodeMapping.
 */
package com.zoho.writer.conversion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Meta(
    @SerialName("countryCodeMapping")
    val mapping: Map<String, Country>
) {
}
