/*
 * Describes a copied list block as serializable data: its type, optional child blocks encoded by
 * ZWCopyBlockSerializer, paragraph and list text formats, and nullable code and heading flags.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWListCopy(
    override val type: String,
    override var children: ArrayList<@Serializable(ZWCopyBlockSerializer::class) ZWBlockCopy>? = null,
    var format: ZWParaComputedFormat = ZWParaComputedFormat(),
    val listTextFormat: ZWTextFormat = ZWTextFormat(),
    val isCode:Boolean? = false,
    val isHeadingList: Boolean? = false
) : ZWBlockCopy()
