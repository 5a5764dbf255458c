/*
 * Serializable description of an image field. The fitType, disabled and value fields and subType
 * are always written, even at their defaults.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class ZWImageFieldInfo(
    val id: String,
    val name: String,
    @EncodeDefault var fitType: String = "fixed",
    @EncodeDefault val disabled: Boolean = false,
    var mandatory: Boolean? = null,
    @EncodeDefault var value: String = "",
) : ImageCommonFieldInfo {
    @EncodeDefault
    override var subType: String = "image"

    /**
     * Replaces subType, which otherwise stays "image".
     */
    fun setType(type: String) {
        subType = type
    }
}
