package com.zoho.writer.docTree.styles.comments

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Input lacking a type key still decodes as a paragraph, because the default fills it in.
 */
@Serializable
data class ZWRichTextParagraph(
    @SerialName("content") val textContents: List<ZWRichTextContent>,
    // Always written, even when it still holds the default value
    @EncodeDefault override val type: String = "paragraph"
) : ZWRichTextCommon
