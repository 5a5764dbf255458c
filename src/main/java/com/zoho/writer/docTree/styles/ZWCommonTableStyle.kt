package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

/**
 * The properties a table style shares with the table part of a theme: borders and background.
 */
@Serializable
abstract class ZWCommonTableStyle {
    var borders: ZWBorders? = null
    var bgc: String? = null
    var al: ZWTableAlign? = null
    var dir: String? = null
}
