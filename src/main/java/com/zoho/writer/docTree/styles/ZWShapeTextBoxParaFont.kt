/*
 * Serializable shape text box paragraph font: a ref defaulting to "MINOR", optional family, symbol
 * family and style list.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeTextBoxParaFont @JvmOverloads constructor(var ref: String? = "MINOR",
                                  var fontFamily: ZWShapeTextBoxParaFontFamily? = null,
                                  var symbol: ZWShapeTextBoxParaFontFamily? = null,
                                  var styles: List<ZWShapeTextBoxParaFontStyle>? = null) {
    /**
     * Stores only the given object's value as ref.
     */
    fun setZWShapeTextBoxParaRef(zwShapeTextBoxParaRef: ZWShapeTextBoxParaRef) {
        this.ref = zwShapeTextBoxParaRef.value
    }
}
