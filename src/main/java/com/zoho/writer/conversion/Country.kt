package com.zoho.writer.conversion

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON lacking any key still deserializes.
 */
@Serializable
data class Country(
    val name: String? = null,
    val alpha2: String? = null, // It will be IN or US etc
    val alpha3: String? = null // It will be IND or USA etc
)
