package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.Serializable

/**
 * The colour scheme of a theme.
 */
@Serializable
data class ZWColor(
    var name: String? = null,
    var dark1: String = "",
    var light1: String = "",
    var dark2: String = "",
    var light2: String = "",
    var accent1: String = "",
    var accent2: String = "",
    var accent3: String = "",
    var accent4: String = "",
    var accent5: String = "",
    var accent6: String = "",
    var hlink: String = "",
    var folHlink: String = ""
)
