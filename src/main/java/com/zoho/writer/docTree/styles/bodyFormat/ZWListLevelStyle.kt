/*
 * Holds one level of a list format, decoded by looking at the JSON shape before choosing a
 * concrete type.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * One level of a list format: a level description, a start or level override, or a bare value.
 */
@Serializable(with = ZWListLevelSerializer::class)
sealed interface ZWListLevelStyle

/**
 * The checks run in order: a string primitive becomes ZWListLevelString, and any other primitive
 * (6, say) becomes ZWListType. An object with startOverride becomes ZWStartOverride even if it
 * also has lvlOverride. Every remaining element becomes ZWListLevel.
 */
object ZWListLevelSerializer : JsonContentPolymorphicSerializer<ZWListLevelStyle>(ZWListLevelStyle::class) {
    override fun selectDeserializer(element: JsonElement) = when {
        element is JsonPrimitive && element.isString -> ZWListLevelString.serializer()
        element is JsonPrimitive -> ZWListType.serializer()
        element is JsonObject && element.containsKey("startOverride") -> ZWStartOverride.serializer()
        element is JsonObject && element.containsKey("lvlOverride") -> ZWListLevelOverride.serializer()
        else -> ZWListLevel.serializer()
    }
}
