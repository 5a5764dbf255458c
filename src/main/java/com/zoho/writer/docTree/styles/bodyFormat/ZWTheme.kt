/*
 * Serializable theme that pairs a color and a font with an optional name and an untyped JSON
 * fmtScheme.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ZWTheme(
    var color: ZWColor,
    val font: ZWFont,
    var name: String? = null,
    val fmtScheme: JsonObject?
)
