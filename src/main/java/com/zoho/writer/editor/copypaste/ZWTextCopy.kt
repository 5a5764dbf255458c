/*
 * Serializable copied text block with a type, a format, mutable text and optional children, each
 * child encoded through ZWCopyBlockSerializer.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWTextCopy(
    override val type: String,
    val format: ZWTextFormat = ZWTextFormat(),
    var text: String = "",
    override var children: ArrayList<@Serializable(with = ZWCopyBlockSerializer::class) ZWBlockCopy>? = null

) : ZWBlockCopy()
