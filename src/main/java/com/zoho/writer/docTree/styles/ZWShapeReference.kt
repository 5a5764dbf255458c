/*
 * Serializable shape reference: a reference type string stored under key "ref", a solid fill
 * color, and an optional index that defaults to null.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeReference(
    @SerialName("ref")
    var referenceType: String,
    var color: ZWShapeSolidFillColor,
    var index: Int? = null
) {
    /**
     * Writes the enum's string value into the plain referenceType field.
     */
    fun setZWShapeReferenceType(zwShapeReferenceType: ZWShapeReferenceType) {
        referenceType = zwShapeReferenceType.value
    }

}
