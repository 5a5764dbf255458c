/*
 * Serializable entry for an alternative web font, naming its fallback font.
 */
package com.zoho.writer.conversion.fontModel

import kotlinx.serialization.Serializable

@Serializable
data class AlternateFont(
    val fallback: String,
    val name: String,
    val type: String,
    val value: String
)
