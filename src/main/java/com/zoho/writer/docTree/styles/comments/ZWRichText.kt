package com.zoho.writer.docTree.styles.comments

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The rich text of a comment: its paragraphs.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWRichText(
    @SerialName("content") val paragraphs: List<ZWRichTextParagraph> = listOf(),
    @EncodeDefault val type: String = "doc"
)
