/*
 * Holds four float edge offsets as a serializable value type compared field by field.
 */
package com.zoho.writer.docTree.nodes

import kotlinx.serialization.Serializable

@Serializable
data class Margin(val left: Float, val right: Float, val top: Float, val bottom: Float)
