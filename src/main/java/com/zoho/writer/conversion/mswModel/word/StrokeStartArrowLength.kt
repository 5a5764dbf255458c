/*
 * Holds a start-arrow length as an inline string that is serialized as that string; the companion
 * names short, medium and long.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class StrokeStartArrowLength(val value: String) {
    companion object {
        val Short = StrokeStartArrowLength("short")
        val Medium = StrokeStartArrowLength("medium")
        val Long = StrokeStartArrowLength("long")
    }
}
