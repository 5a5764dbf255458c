package com.zoho.writer.editor.v8nodes

import com.zoho.writer.editor.utils.ColourUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Style for the range start to end; formatting flags start off and sizes at zero until set.
 */
@Serializable
class ZWStyle(
    val start: Int,
    val end: Int
) {
    var isTC: Boolean = false
    var typeface: String = "Roboto"
    var size: Float = 0f
    var width: Float = 0f
    var charSpace: Float = 0f
    /**
     * Reassigning fgc or bgc after construction does not update fgcColorInt or bgcColorInt, which
     * are computed only during initialization.
     */
    var fgc = ""

    var bgc = ""

    var isBold: Boolean = false
    var isItalics: Boolean = false
    var isUnderline: Boolean = false
    var isStrikeThrough: Boolean = false
    var isSuperScript: Boolean = false
    var isSubScript: Boolean = false

    // Resolved once from fgc when the style is created; not serialized.
    @Transient
    val fgcColorInt: Int = ColourUtils.getColorFromString(fgc, null)

    // Resolved once from bgc when the style is created, falling back to 0; not serialized.
    @Transient
    val bgcColorInt: Int = ColourUtils.getColorFromString(bgc, 0, null)

    companion object
}
