/*
 * Serializable cell block for copy-paste, holding its format, visibility, row and column position,
 * and optional nested child blocks encoded through ZWCopyBlockSerializer.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWCell(
    override val type: String,
    val format: ZWCellFormat = ZWCellFormat(),
    val isVisible: Boolean = true,
    override var children: ArrayList<@Serializable(with = ZWCopyBlockSerializer::class) ZWBlockCopy>? = null,
    val cellRow: Int = 0,
    val cellColumn: Int = 0
) : ZWBlockCopy()
