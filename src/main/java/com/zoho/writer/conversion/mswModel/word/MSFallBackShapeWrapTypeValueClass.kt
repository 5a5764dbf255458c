/*
 * Wraps a shape wrap-type string in an inline, serializable value class that is encoded as the
 * bare string, with the known values kept as companion constants.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class MSFallBackShapeWrapTypeValueClass(val value:String) {
    /**
     * Equality compares the wrapped string, so any instance built from the same text equals its
     * constant.
     */
    companion object{
        val TopAndBottom = MSFallBackShapeWrapTypeValueClass("topAndBottom")
        val Square= MSFallBackShapeWrapTypeValueClass("square")
        val None= MSFallBackShapeWrapTypeValueClass("none")
        val Tight= MSFallBackShapeWrapTypeValueClass("tight")
        val Through= MSFallBackShapeWrapTypeValueClass("through")
    }

}
