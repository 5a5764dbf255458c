/*
 * Serializable shape container width and height, each defaulting to 1000F.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class ZWShapeContainerDim @JvmOverloads constructor(@EncodeDefault var width: Float? = 1000F, @EncodeDefault var height: Float? = 1000F) {
    companion object {
        fun getDefault(): ZWShapeContainerDim {
            return ZWShapeContainerDim(1000F, 1000F)
        }
    }
}
