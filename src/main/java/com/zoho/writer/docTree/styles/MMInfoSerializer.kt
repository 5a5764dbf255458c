package com.zoho.writer.docTree.styles

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject

/**
 * Custom serializer for CommonMMInfo interface that determines the appropriate concrete implementation
 * (MMInfo or MapMMInfo) at runtime based on the JSON structure. This handles polymorphic serialization
 * since the base interface cannot be instantiated directly.
 */
object MMInfoSerializer : JsonContentPolymorphicSerializer<CommonMMInfo>(CommonMMInfo::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CommonMMInfo> {
        // Throws if the element is not a JSON object.
        val mapping = element.jsonObject["mapping"]
        // Only the key's presence matters, so "map": null still picks MapMMInfo; an explicit
        // "mapping": null is JsonNull, not Kotlin null, and selects MMInfo.
        return if (mapping != null && mapping !is JsonNull && mapping.jsonObject.containsKey("map")) {
            // If "mapping" property exists and contains "map", deserialize as MapMMInfo
            MapMMInfo.serializer()
        } else {
            // Otherwise, deserialize as MMInfo
            MMInfo.serializer()
        }
    }
}
