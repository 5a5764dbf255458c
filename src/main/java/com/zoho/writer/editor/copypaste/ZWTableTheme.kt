/*
 * Holds an optional style per table region (alternating bands, first and last row or column,
 * table-wide properties) plus row and column counts.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts input that omits any of them, leaving those
 * styles null and those counts zero.
 */
@Serializable
data class ZWTableTheme(
    val band1Horz: ZWTableThemeStyle? = null,
    val band1Vert: ZWTableThemeStyle? = null,
    val band2Horz: ZWTableThemeStyle? = null,
    val band2Vert: ZWTableThemeStyle? = null,
    val tblPr: ZWTableThemeStyle? = null,
    val firstRow: ZWTableThemeStyle? = null,
    val firstColumn: ZWTableThemeStyle? = null,
    val lastRow: ZWTableThemeStyle? = null,
    val lastColumn: ZWTableThemeStyle? = null,
    val rowsCount: Int = 0,
    val colsCount: Int = 0
)
