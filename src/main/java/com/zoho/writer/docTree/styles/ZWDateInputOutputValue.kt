/*
 * Serializable date settings of locale, timezone and format, with an optional custom format.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWDateInputOutputValue(
    var locale: String,
    var timezone: String,
    var format: String,
    var custom_format: String? = null
){
    companion object{
        /**
         * Builds a fresh instance per access, so mutating its fields never changes later defaults.
         */
        val default get() = ZWDateInputOutputValue(
            locale = "en-US",
            timezone = "America/Adak",
            format = "D M YY",
        )
    }
}
