/*
 * Wraps a map from string keys to ZWLanguageData so that the whole map decodes from JSON as one
 * serializable value.
 */
package com.zoho.writer

import com.zoho.writer.ds.ZWMap
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class ZWLanguages(val value: ZWMap<String, ZWLanguageData>) {
    companion object {
        /**
         * Parses languagesJson again on every read and returns the unwrapped map.
         */
        val zwLanguages
            get() = Json.decodeFromString<ZWLanguages>(languagesJson).value
    }
}
