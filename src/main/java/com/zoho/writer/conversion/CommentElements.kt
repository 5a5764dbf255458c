/*
 * Holds an id alongside a JSON object, compared by value as a data class.
 */
package com.zoho.writer.conversion

import kotlinx.serialization.json.JsonObject

data class CommentElements(val id: String, val json: JsonObject)
