/*
 * Serializable offsets for the four gradient edges, each optional, with a companion factory for a
 * default.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeGradientOffset(
    var left: Float? = null,
    var top: Float? = null,
    var right: Float? = null,
    var bottom: Float? = null,
) {
    companion object {
        fun getDefault(): ZWShapeGradientOffset
        {
            // Unlike the constructor's null defaults, every edge here is zero.
            return ZWShapeGradientOffset(left = 0F,top = 0F, right = 0F, bottom = 0F)
        }
    }
}
