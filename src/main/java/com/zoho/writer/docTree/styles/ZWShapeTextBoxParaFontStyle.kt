/*
 * Serializable font style whose weight, italic flag and id are all optional and default to null.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeTextBoxParaFontStyle @JvmOverloads constructor(
    var fontweight: String? = null,
    var italic: Boolean? = null,
    var id: String? = null
) {
    /**
     * Copies the enum's string value, so fontweight stores plain text.
     */
    fun setZWShapeFontweight(zwShapeFontweight: ZWShapeFontweight) {
        fontweight = zwShapeFontweight.value
    }
}
