/*
 * Serializable holder pairing an applied-style string with optional text properties.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeTextBodyTextStyleProps @JvmOverloads constructor(
    var applyStyle:String?=null,
    var props : TextProperties?=null
){
    /**
     * Keeps only the argument's value string, not the object itself.
     */
    fun setZWShapeApplyStyle(zwShapeApplyStyle: ZWShapeApplyStyle){
        this.applyStyle = zwShapeApplyStyle.value
    }
}
