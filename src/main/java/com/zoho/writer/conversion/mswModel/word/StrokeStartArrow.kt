/*
 * Holds a start-arrow kind as an inline, serializable string; the companion offers six named
 * values, but the constructor accepts any string.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class StrokeStartArrow(val value: String) {
    companion object {
        val None = StrokeStartArrow("none")
        val Block = StrokeStartArrow("block")
        val Classic = StrokeStartArrow("classic")
        val Oval = StrokeStartArrow("oval")
        val Diamond = StrokeStartArrow("diamond")
        val Open = StrokeStartArrow("open")

    }
}
