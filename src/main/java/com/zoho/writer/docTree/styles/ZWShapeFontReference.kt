/*
 * Serializes a shape font reference under the name fontRef, keeping the reference kind as a plain
 * string under ref beside a solid-fill color.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("fontRef")
@Serializable
data class ZWShapeFontReference(
    @SerialName("ref")
    var referenceType: String,
    var color: ZWShapeSolidFillColor
) {

    /**
     * Writes the enum's string code, such as MAJOR, into referenceType.
     */
    fun setZWShapeFontReferenceType(zwShapeFontReferenceType: ZWShapeFontReferenceType) {
        this.referenceType = zwShapeFontReferenceType.value
    }
}
