package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys, so renaming one breaks existing data; absent keys decode
 * to their defaults, leaving unset attributes null.
 */
@Serializable
data class ZWTextFormat(
    // font-family
    var ff: String? = null,
    // font-weight
    var fw: String? = null,
    // font-weight in integer
    var fwI: Int? = null,
    // font-style
    var fs: String? = null,
    // text-decoration
    var td: String? = null,
    // text-case
    var cs: String? = null,
    // font-size
    var size: String? = null,
    // background-color
    var bgc: String? = null,
    // foreground or text-color
    var fgc: String? = null,
    // vertical-align
    var va: String? = null,
    var type: String? = null,
    // Name of the class
    var cls: String? = null,
    // Identifier of the format definition
    var id: String = "",
    var leader: String? = null
)
