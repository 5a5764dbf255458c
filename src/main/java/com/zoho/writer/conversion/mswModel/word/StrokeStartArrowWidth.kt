/*
 * Holds a start-arrow width as an inline serializable string; companion constants cover narrow,
 * medium and wide, and other strings are allowed.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class StrokeStartArrowWidth(val value: String) {
    companion object {
        val Narrow = StrokeStartArrowWidth("narrow")
        val Medium = StrokeStartArrowWidth("medium")
        val Wide = StrokeStartArrowWidth("wide")
    }
}
