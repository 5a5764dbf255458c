/*
 * Serializable table column holding one mutable string, wt.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWTableCol(var wt: String
) {
    /**
     * A shallow copy gives an independent object, because its only field is a String.
     */
    fun clone() = this.copy()
}
