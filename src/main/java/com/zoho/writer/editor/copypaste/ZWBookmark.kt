/*
 * Serializable bookmark node in a copied block tree, holding a name and id, with child blocks
 * encoded by ZWCopyBlockSerializer.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWBookmark(
    override val type: String,
    val charType : String,
    val name: String = "",
    var id: String = "",
    override var children: ArrayList<@Serializable(with = ZWCopyBlockSerializer::class) ZWBlockCopy>? = null
) :
    ZWBlockCopy()
