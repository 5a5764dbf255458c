/*
 * Holds the CSS keyword values accepted for table-cell vertical alignment, text vertical alignment
 * and border style.
 */
package com.zoho.writer.editor.copypaste.paste

object SupportedCssValues {
    val tableDataVerticalAlign = setOf(
        "top",
        "bottom",
        "middle"
    )

    val textVerticalAlign = setOf(
        "baseline",
        "sub",
        "super"
    )

    val borderStyle = setOf("solid","dashed","double","dotted","groove","ridge","inset","outset")
}
