/*
 * Serializable paragraph list bullet: a type string plus optional character and number list text.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeTextParaListBulletData @JvmOverloads constructor(
    var type: String,
    var character: ZWShapeTextCharacterListText? = null,
    var number: ZWShapeTextNumberedListText? = null
) {
    /**
     * Copies the enum's string value into type, replacing the previous one.
     */
    fun setZWShapeTextListType(zwShapeTextListType: ZWShapeTextListType) {
        type = zwShapeTextListType.value
    }
}
