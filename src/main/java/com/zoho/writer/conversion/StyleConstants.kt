package com.zoho.writer.conversion

/**
 * The CSS property names that HTML import reads and HTML export writes for each format key.
 */
object StyleConstants {
    const val align = "text-align"
    const val bgc = "background-color"
    const val cs = "letter-spacing"
    const val ff = "font-family"
    const val fgc = "color"
    const val fs = "font-style"
    const val fv = "font-variant"
    const val fw = "font-weight"
    const val ls = "line-height"
    const val size = "font-size"
    const val td = "text-decoration"
    const val va = "vertical-align"
}
