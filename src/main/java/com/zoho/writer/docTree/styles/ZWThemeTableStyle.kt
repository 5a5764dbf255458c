/*
 * Defines a serializable table style that adds optional paragraph and cell styles to the common
 * table style.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

/**
 * JvmOverloads lets Java callers omit either style, which then stays null.
 */
@Serializable
open class ZWThemeTableStyle @JvmOverloads constructor(
    var para: ZWStyleInsideParaStyle? = null,
    var cell: ZWCommonCellStyle? = null
) : ZWCommonTableStyle()
