/*
 * Common contract for signer-field styles: a read-only id and sfInfo JSON object.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.json.JsonObject

interface ZWSignerFieldStyle {
    val id: String
    val sfInfo: JsonObject
}
