/*
 * Serializable link record pairing an id with a type string.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class Link(
    val id : String,
    val type : String,
)
