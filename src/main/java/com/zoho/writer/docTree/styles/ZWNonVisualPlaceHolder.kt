/*
 * Serializable record of a placeholder's type string, relation id and text.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("nvProps")
data class ZWNonVisualPlaceHolder(
    var type: String,
    @SerialName("relId")
    var relationId: String,
    var text: String
) {
    /**
     * Stores the given type object's value string, replacing the current type.
     */
    fun setZWNonVisualPlaceHolderType(zwNonVisualPlaceHolderType: ZWNonVisualPlaceHolderType) {
        this.type = zwNonVisualPlaceHolderType.value
    }
}
