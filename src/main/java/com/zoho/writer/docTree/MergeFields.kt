/*
 * Serializable holder for an untyped JSON array, FIELDS, empty by default.
 */
package com.zoho.writer.docTree

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
class MergeFields {
    val FIELDS: Array<JsonElement> = arrayOf()
}
