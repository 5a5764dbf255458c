/*
 * Maps a break-type string to ZWBreakType: only the exact string "colbrk" gives column, and any
 * other string gives page.
 */
package com.zoho.writer.docTree.styles

fun getBreakType(breakType: String): ZWBreakType {
    return if (breakType == "colbrk") ZWBreakType.column
    else ZWBreakType.page
}
