package com.zoho.writer.conversion.mswModel.word

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Represents a boolean value from OOXML, such as "true", "false", "1" or "0".
 */
@Serializable
@JvmInline
value class MSBoolean(val value: String) {
    /**
     * Values compare by raw text, so ONE never equals TRUE despite equal meaning.
     */
    companion object {
        val TRUE = MSBoolean("true")
        val FALSE = MSBoolean("false")
        val ONE = MSBoolean("1")
        val ZERO = MSBoolean("0")
    }
}
