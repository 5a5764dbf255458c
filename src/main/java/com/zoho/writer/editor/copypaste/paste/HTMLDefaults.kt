/*
 * Maps an HTML tag name to the inline CSS text that stands for that tag's default look, and keeps
 * a set of tag names counted as block-level elements. Callers can read both as plain lookups,
 * because the object holds no state that changes.
 */
package com.zoho.writer.editor.copypaste.paste

object HTMLDefaults {

    fun getTagDefaultStyle(tagName: String): String {
        // Matching is exact and case-sensitive, so "B" or "H1" falls to the else branch and gets
        // an empty string, as does any unknown tag. Each non-empty result is one or more
        // declarations, each ending in a semicolon with no space between them, so results can be
        // joined to other declaration text. "h4" gets bold but no font size.
        return when (tagName) {
            "b" -> "font-weight: bold;"
            "strong" -> "font-weight: bold;"

            "i" -> "font-style: italic;"
            "em" -> "font-style: italic;"
            "cite" -> "font-style: italic;"
            "var" -> "font-style: italic;"
            "dfn" -> "font-style: italic;"

            "s" -> "text-decoration: line-through;"
            "strike" -> "text-decoration: line-through;"
            "del" -> "text-decoration: line-through;"

            "u" -> "text-decoration: underline;"
            "ins" -> "text-decoration: underline;"

            "big" -> "font-size: larger;"

            "small" -> "font-size: smaller;"

            "sub" -> "vertical-align: sub;font-size: smaller;"

            "sup" -> "vertical-align: super;font-size: smaller;"

            "pre" -> "font-family: monospace;"
            "code" -> "font-family: monospace;"
            "samp" -> "font-family: monospace;"
            "kbd" -> "font-family: monospace;"
            "tt" -> "font-family: monospace;"
            "xmp" -> "font-family: monospace;"
            "listing" -> "font-family: monospace;"
            "plaintext" -> "font-family: monospace;"

            "h1" -> "font-size: 23.910336pt;font-weight: bold;"
            "h2" -> "font-size: 17.932752pt;font-weight: bold;"
            "h3" -> "font-size: 13.98754656pt;font-weight: bold;"
            "h4" -> "font-weight: bold;"
            "h5" -> "font-size: 9.92278944pt;font-weight: bold;"
            "h6" -> "font-size: 8.00996256pt;font-weight: bold;"

            "th" -> "font-weight: bold;"

            "address" -> "font-style: italic;"

            "ol" -> "list-style-type: decimal;"
            "ul" -> "list-style-type: disc;"

            "a" -> "color: #006aff;text-decoration: underline;"

            else -> ""
        }
    }

    /**
     * Holds lowercase names only, so a membership check with an uppercase tag name finds nothing.
     */
    val blockLevelHtmlElements = setOf("address", "article", "aside", "blockquote", "canvas", "dd", "div",
        "dl", "dt", "fieldset", "figcaption", "figure", "footer", "form", "h1", "h2", "h3", "h4", "h5", "h6", "header", "hr", "li", "main",
        "nav", "noscript", "ol", "p", "pre", "section", "table", "tfoot", "ul", "video")
}
