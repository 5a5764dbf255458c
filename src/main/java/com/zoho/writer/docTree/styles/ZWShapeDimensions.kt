package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

/**
 * Width and height of a shape or its children's frame.
 */
@Serializable
data class ZWShapeDimensions(var width: Double? = null, var height: Double? = null)
