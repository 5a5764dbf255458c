/*
 * Serializable value pairing a type string with an id string.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.Serializable

@Serializable
data class ZWInfoLink(
    val type: String,
    val id : String)
