package com.zoho.writer.docTree.styles.comments

import kotlinx.serialization.Serializable

/**
 * A node of a comment's rich text (doc, paragraph, text, mark); type names it.
 */
@Serializable
sealed interface ZWRichTextCommon {
    val type: String
}
