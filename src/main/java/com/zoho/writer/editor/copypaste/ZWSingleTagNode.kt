/*
 * Serializable block node holding a type, an optional format string and optional child blocks,
 * each child encoded through ZWCopyBlockSerializer.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWSingleTagNode(
    override val type: String,
    var format: String? = null,
    override var children: ArrayList<@Serializable(with = ZWCopyBlockSerializer::class) ZWBlockCopy>? = null
):ZWBlockCopy()
