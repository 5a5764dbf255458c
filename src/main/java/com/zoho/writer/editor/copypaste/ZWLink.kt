/*
 * Serializable link block carrying a type, url, lnktype, optional text format and optional child
 * blocks, as a ZWBlockCopy subtype.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

/**
 * Each child is encoded with ZWCopyBlockSerializer; missing fields default to null children, empty
 * url, lnktype 1 and null format.
 */
@kotlinx.serialization.Serializable
data class ZWLink(
    override val type: String,
    override var children: ArrayList<@Serializable(with = ZWCopyBlockSerializer::class) ZWBlockCopy>? = null,
    val url: String = "",
    val lnktype : Int = 1,
    val format: ZWTextFormat? = null
    ) : ZWBlockCopy() {
}
