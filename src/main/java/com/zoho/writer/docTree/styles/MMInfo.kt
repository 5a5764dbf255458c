/*
 * Serializable style-mapping record; MMInfoSerializer decodes JSON into this type unless its
 * mapping object contains a "map" key.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class MMInfo(
    var id: String,
    var display_name: String,
    override val type: String? = null,
    var category: String? = null,
    override val mapping: JsonObject? = null,
    var list_type: String? = null
) : CommonMMInfo
