package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

/**
 * The paragraph properties shared by paragraph styles: alignment (0 left, 1 center, 2 right,
 * 3 justify), margins, indents, spacing, line spacing, borders, background, heading level,
 * direction, code block and the keep/break flags.
 */
@Serializable
abstract class PStyle {
    var al: Int? = null
    var bgc: String? = null
    var ml: String = "0in"
    var mr: String = "0in"
    var ti: String = "0in"
    var pl: String = "0in"
    var sa: String? = null
    var sb: String? = null
    var ls: Double? = null
    var lsrule: String? = null
    var hd: Int? = null
    var dir: ZWDirection? = null
    var borders: ZWBorders? = null
    var code: ZWCodeStyle? = null
    var tabs: List<ZWTabPoints>? = null
    var en_pb: Boolean? = null
    var en_kn: Boolean? = null
    var en_bl: Boolean? = null
    var en_wo: Boolean? = null
}
