/*
 * Serializable model of a footnote reference, holding only the footnote's id as a string.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable

@Serializable
data class MSFootnoteReference(
    val id: String
)
