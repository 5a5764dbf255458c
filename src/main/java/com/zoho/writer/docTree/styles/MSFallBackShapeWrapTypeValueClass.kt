/*
 * Wraps a shape wrap-type string in an inline value class, which kotlinx serialization writes as
 * the bare string.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class MSFallBackShapeWrapTypeValueClass(val value: String){
    /**
     * Named constants for known values; any other string can still be wrapped.
     */
    companion object{
        val TopAndBottom = MSFallBackShapeWrapTypeValueClass("topAndBottom")

        val Square = MSFallBackShapeWrapTypeValueClass("square")

        val None = MSFallBackShapeWrapTypeValueClass("none")

        val Tight = MSFallBackShapeWrapTypeValueClass("tight")

        val Through = MSFallBackShapeWrapTypeValueClass("through")
    }

}
