/*
 * Serializable highlight border whose color, width, type and spacing all stay plain strings.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class HighlightBorder(
    val color: String,
    val width: String,
    val type: String,
    val space: String
)
