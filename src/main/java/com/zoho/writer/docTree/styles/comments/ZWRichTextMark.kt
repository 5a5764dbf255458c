/*
 * Defines a serializable rich-text mark named by its type string, optionally holding link
 * attributes, plus shared presets for common inline styles.
 */
package com.zoho.writer.docTree.styles.comments

import kotlinx.serialization.Serializable

@Serializable
data class ZWRichTextMark(override val type: String, val attrs: ZWMarkLinkAttrs? = null) : ZWRichTextCommon {
    /**
     * Presets have null attrs, so data-class equality matches a preset only when attrs is also
     * null.
     */
    companion object {
        val bold = ZWRichTextMark("strong")
        val italic = ZWRichTextMark("em")
        val underLine = ZWRichTextMark("underline")
        val strikeThrough = ZWRichTextMark("strikeThrough")
        val highlight = ZWRichTextMark("highlight")
    }
}
