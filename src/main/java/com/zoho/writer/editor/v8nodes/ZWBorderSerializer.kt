/*
 * Chooses the concrete border type during JSON decoding by checking which keys the object carries.
 */
package com.zoho.writer.editor.v8nodes

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

object ZWBorderSerializer : JsonContentPolymorphicSerializer<ZWBorder>(ZWBorder::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ZWBorder> {
        // An imgType key means image border; any other object falls back to line border, and a
        // non-object element throws.
        return if (element.jsonObject.containsKey("imgType")) ZWImageBorder.serializer()
        else ZWLineBorder.serializer()
    }
}
