package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonContentPolymorphicSerializer

/**
 * A list format of the defaults' listFormat: a plain list type, a set of levels, or a reference
 * to an abstract list.
 */
@Serializable(with = ZWListStyleSerializer::class)
sealed interface ZWListStyle

object ZWListStyleSerializer : JsonContentPolymorphicSerializer<ZWListStyle>(ZWListStyle::class) {
    override fun selectDeserializer(element: JsonElement) = when {
        element is JsonPrimitive -> ZWListType.serializer()
        element is JsonObject && element.containsKey("refAbstractNumId") -> ZWListAbsRef.serializer()
        else -> LevelListSerializer
    }
}
