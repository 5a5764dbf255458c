package com.zoho.writer.docTree.styles.comments

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * A run of text in a comment's paragraph, with its marks (bold, link ...).
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWRichTextContent(
    val text: String = "",
    val marks: List<ZWRichTextMark>? = null,
    @EncodeDefault val type: String = "text"
)
