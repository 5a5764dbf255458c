/*
 * Serializable holder of a shape text box's column count and optional gap.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeTextBoxColumnLayout @JvmOverloads constructor(

@ZWHeader("type")
    var num: Int,
    var gap: Int? = null,) {
    companion object {
        fun getDefault(): ZWShapeTextBoxColumnLayout {
            // Default: one column, zero gap.
            return ZWShapeTextBoxColumnLayout(1,0)
        }
    }
}
