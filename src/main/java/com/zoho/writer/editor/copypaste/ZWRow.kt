package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

/**
 * A table row of copied content; its children are the row's cells.
 */
@Serializable
data class ZWRow(
    override val type: String,
    override var children: ArrayList<@Serializable(with = ZWCopyBlockSerializer::class) ZWBlockCopy>? = null
) : ZWBlockCopy()
