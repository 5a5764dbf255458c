/*
 * Maps each text decoration choice to its CSS text-decoration string.
 */
package com.zoho.writer.docTree.styles

enum class ZWTextDecorative(val value: String) {
    none("none"),
    underline("underline"), strikethrough("line-through"),
    underlineAndStrikethrough("underline line-through")
}
