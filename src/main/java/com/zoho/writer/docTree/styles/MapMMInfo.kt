/*
 * Serializable holder for an optional type string and JSON mapping, supplying CommonMMInfo's
 * properties.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class MapMMInfo(
    override val type: String? = null,
    override val mapping: JsonObject? = null
) : CommonMMInfo
