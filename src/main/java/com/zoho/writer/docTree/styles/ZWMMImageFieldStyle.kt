/*
 * Holds an image merge field's size, units, source and merge data as a kotlinx-serializable value
 * that fulfils both the shared image style and the merge-field contract.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonObject

/**
 * The "px" units and "mergeField" type are encoded even at their defaults, mm_fld is never encoded
 * and decodes to empty, and mminfo goes through MMInfoSerializer.
 */
@Serializable
data class ZWMMImageFieldStyle(
    override var id: String,
    override var alt: String = "",
    override var ht: Double,
    @EncodeDefault override var ht_un: String = "px",
    override var wid: Double,
    @EncodeDefault override var wid_un: String = "px",
    @EncodeDefault override val ftype: String = "mergeField",
    @Transient override val mm_fld: String = "",
    @Serializable(with = MMInfoSerializer::class) override val mminfo: CommonMMInfo,
    val src: String? = null,
    val subType: String? = null,
    val thumbnail: String? = null,
    val mapDetails: JsonObject? = null,
    val barcode_info: JsonObject? = null,
    val fitAs: String? = null
) : ZWCommonImageStyle(), ZWMergeFieldStyle{

    /**
     * Declared in the body rather than the constructor, so equals, hashCode, copy and toString
     * ignore it, though serialization still covers it.
     */
    override var fid: String? = null
}
