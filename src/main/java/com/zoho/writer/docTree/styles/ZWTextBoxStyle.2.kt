package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys, so renaming them changes the format.
 */
@Serializable
data class ZWTextBoxStyle(
    override var ht: Double,
    override var ht_un: String,
    override var wid: Double,
    override var wid_un: String
) : ZWTextBoxCommonStyle()
