/*
 * Serializable pair of input and output date settings plus an optional adjustment.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWDateInfo(
    val input: ZWDateInputOutputValue,
    val output: ZWDateInputOutputValue,
    val adjustment: ZWAdjustment? = null
){
    companion object{
        /**
         * A getter, so each access builds a new instance with no adjustment.
         */
        val default get() = ZWDateInfo(
            input = ZWDateInputOutputValue.default,
            output = ZWDateInputOutputValue.default
        )
    }
}
