/*
 * Declares read-only, nullable type string and JsonObject mapping properties for implementers.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.json.JsonObject

interface CommonMMInfo {
    val type: String?
    val mapping: JsonObject?
}
