/*
 * Wraps a wrap-text string in a serializable inline value class; its companion offers constants
 * for bothSides, left, right and largest.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class MSShapeWrapTextValueClass(val value: String) {
    companion object {
        /**
         * These constants are typed and built as MSFallBackShapeWrapTypeValueClass, not as the
         * enclosing class.
         */
        val BothSides : MSFallBackShapeWrapTypeValueClass = MSFallBackShapeWrapTypeValueClass("bothSides")
        val Left : MSFallBackShapeWrapTypeValueClass = MSFallBackShapeWrapTypeValueClass("left")
        val Right : MSFallBackShapeWrapTypeValueClass = MSFallBackShapeWrapTypeValueClass("right")
        val Largest : MSFallBackShapeWrapTypeValueClass = MSFallBackShapeWrapTypeValueClass("largest")
    }
}
