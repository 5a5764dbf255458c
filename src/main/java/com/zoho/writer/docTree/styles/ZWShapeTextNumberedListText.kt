/*
 * Serializable numbered-list settings where type is a plain string and the other fields default to
 * null.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeTextNumberedListText @JvmOverloads constructor(
    var type: String,
    var prefix: String? = null,
    var suffix: String? = null,
    var startat: Int? = null,
){
    /**
     * Stores only the enum's string, so type can still hold values set directly that match no enum
     * constant.
     */
    fun setZWShapeTextNumberedListType(zwShapeTextNumberedListType: ZWShapeTextNumberedListType) {
        type = zwShapeTextNumberedListType.value
    }
}
