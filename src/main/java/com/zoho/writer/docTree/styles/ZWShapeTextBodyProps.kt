/*
 * Holds a shape's text-body layout settings as nullable fields for serialization. Alignment, wrap,
 * writing mode and direction are kept as plain strings, and typed setters copy in the `value` of
 * the given enum-like object. A companion factory supplies a starting configuration.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeTextBodyProps(
    var valign: String? = null,
    var inset: ZWShapeGradientOffset? = null,
    var column: ZWShapeTextBoxColumnLayout? = null,
    var autoFit: ZWShapeTextBoxAutoFit? = null,
    var wrap: String? = null,
    var breakWord: Boolean? = null,
    var textStyle: ZWShapeTextBodyTextStyleProps? = null,
    var rotate: Float? = null,
    var writingMode: String? = null,
    var direction: String? = null
) {

    /**
     * Only the wrapper's `value` string is stored, so serialized output carries that string and
     * not the wrapper type.
     */
    @Suppress("UNUSED")
    fun setZWShapeValign(zwShapeValign: ZWShapeValign) {
        this.valign = zwShapeValign.value
    }

    @Suppress("UNUSED")
    fun setZWShapeWrap(zwShapeWrap: ZWShapeWrap) {
        this.wrap = zwShapeWrap.value
    }

    @Suppress("UNUSED")
    fun setZWShapeWritingMode(zwShapeWritingMode: ZWShapeWritingMode) {
        this.writingMode = zwShapeWritingMode.value
    }

    @Suppress("UNUSED")
    fun setZWShapeDirection(zwShapeDirection: ZWShapeDirection) {
        this.direction = zwShapeDirection.value
    }

    companion object {
        fun getDefault(): ZWShapeTextBodyProps {
            // Only these four fields get defaults; wrap, breakWord, textStyle, rotate, writingMode
            // and direction stay null.
            return ZWShapeTextBodyProps(
                valign = ZWShapeValign.Middle.value,
                inset = ZWShapeGradientOffset.getDefault(),
                column = ZWShapeTextBoxColumnLayout.getDefault(),
                autoFit = ZWShapeTextBoxAutoFit.getDefault()
            )
        }
    }
}
