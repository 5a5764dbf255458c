/*
 * Holds one table cell's format as mutable, serializable string and integer values, each falling
 * back to its default when absent from decoded input.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

/**
 * With kotlinx serialization, properties still equal to their defaults are left out when encoding
 * unless the format enables encoding defaults.
 */
@Serializable
data class ZWCellFormat (

    var ht: String? = "auto",
    var wid: String? = null,
    var pb: String? = "0px",
    var pl: String? = "6.05px",
    var pr: String? = "6.05px",
    var pt: String? = "0px",
    var va: String = "top",
    var bgc: String? = null,
    var bgimg: String? = null,
    var borders: ZWBorders? = null,
    var rspan: Int = 1,
    var cspan: Int = 1,
    var merge: String? = ""
)
