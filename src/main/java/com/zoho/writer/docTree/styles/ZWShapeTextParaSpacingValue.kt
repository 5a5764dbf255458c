/*
 * Holds a serializable paragraph spacing value for shape text: a type string plus optional percent
 * and absolute amounts, both null by default.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeTextParaSpacingValue @JvmOverloads constructor(
    var type: String,
    var percent: Float? = null,
    var absolute: Float? = null
){
    /**
     * Copies only the given type's value string into type, leaving percent and absolute unchanged.
     */
    fun setZWShapeTextParaSpacingType(zwShapeTextParaSpacingType: ZWShapeTextParaSpacingType){
        this.type = zwShapeTextParaSpacingType.value
    }
}
