/*
 * Serializable paragraph styling for shape text whose fields are all nullable and default to null;
 * two setters copy a passed object's value string into halign and dir.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeTextParaStyles @JvmOverloads constructor(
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
     * halign keeps only the argument's value string, not the object.
     */
    fun ZWShapeTextHalign(zwShapeTextHalign: ZWShapeTextHalign) {
        this.halign = zwShapeTextHalign.value
    }

    /**
     * dir likewise keeps only the argument's value string.
     */
    fun ZWShapeDir(zwShapeDir: ZWShapeTextBodyDir) {
        this.dir = zwShapeDir.value
    }
}
