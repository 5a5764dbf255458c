/*
 * Holds optional formatting for a run of text in a shape's text body as a serializable data class
 * whose properties all default to null. The setters below copy a typed argument's value into the
 * matching String field.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeTextBodyPortionProps @JvmOverloads constructor(
    var font: ZWShapeTextBoxParaFont? = null,
    var fill: ZWShapeFill? = null,
    var stroke: ZWShapeStroke? = null,
    var size: Float? = null,
    var bold: Boolean? = null,
    var italic: Boolean? = null,
    var underline: String? = null,
    var strike: String? = null,
    var baseline: Float? = null,
    var cap: String? = null,
    var space: Float? = null,
    var fontweight: String? = null,
    var effects: ZWShapeEffects? = null,
    var postScriptName: String? = null,
    var highlight: ZWShapeFill? = null
) {
    /**
     * Only the value string is kept, so underline serializes as a plain string.
     */
    fun setZWShapeUnderline(zwShapeUnderline: ZWShapeUnderline) {
        this.underline = zwShapeUnderline.value
    }

    fun setZWShapeStrike(zwShapeStrike: ZWShapeStrike) {
        this.strike = zwShapeStrike.value
    }

    fun setZWShapeCap(zwShapeCap: ZWShapeCap) {
        this.cap = zwShapeCap.value
    }

    fun setZWShapeFontweight(zwShapeFontweight: ZWShapeFontweight) {
        this.fontweight = zwShapeFontweight.value
    }
}
