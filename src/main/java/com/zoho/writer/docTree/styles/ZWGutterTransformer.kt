/*
 * Lets a ZWGutter be read from JSON written either as a full object or as a bare primitive;
 * encoding is unchanged.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonPrimitive

object ZWGutterTransformer : JsonTransformingSerializer<ZWGutter>(ZWGutter.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // A bare primitive such as "2cm" becomes {"value":"2cm"}, so position falls back to left;
        // objects pass through untouched.
        return if (element is JsonPrimitive) {
            JsonObject(mapOf("value" to element.jsonPrimitive))
        } else {
            element
        }
    }
}
