/*
 * Holds a serializable paragraph style for shape text, where every property is nullable and
 * defaults to null, so unset values can be left out. Two setters copy a typed alignment or
 * direction object's value string into the plain fields.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
public data class ZWShapeTextBodyParaStyle(
    var halign: String? = null,
    var level: Int? = null,
    var listStyle: ZWShapeTextBodyListStyle? = null,
    var spacing: ZWShapeTextParaSpacing? = null,
    var margin: ZWShapeGradientOffset? = null,
    var indent: Float? = null,
    var dir: String? = null,
    var defPrProps: ZWShapeTextBodyPortionProps? = null
) {
    /**
     * Keeps only the value string, so halign is serialized as text and not as the typed object.
     */
    fun setZWShapeTextBodyHalign(zwShapeTextBodyHalign : ZWShapeTextBodyHalign) {
        this.halign = zwShapeTextBodyHalign.value
    }

    fun setZWShapeTextBodyDir(zwShapeTextBodyDir : ZWShapeTextBodyDir) {
        this.dir = zwShapeTextBodyDir.value
    }
}
