/*
 * Serializable link style, tagged "linkStyle", with an optional fill and an underline kept as a
 * plain string rather than an enum.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("linkStyle")
data class ZWShapeNVDLinkStyle(
    var fill:ZWShapeFill?=null,
    var underline: String? = null){
    /**
     * Copies the enum's string, so underline becomes "NONE" or "SINGLE" when set through this
     * method.
     */
    fun setZWShapeNVDLinkUnderline(zwShapeNVDLinkUnderline: ZWShapeNVDLinkUnderline){
        underline = zwShapeNVDLinkUnderline.value
    }
}
