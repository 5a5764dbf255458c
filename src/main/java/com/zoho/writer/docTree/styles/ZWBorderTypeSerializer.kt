/*
 * Turns a border width into a string with a unit. In JSON it is read either as a string, kept as
 * is, or as a bare number, which gets "px" appended.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

/**
 * Reads a border width given as a number (pixels) or a string with a unit; writes the string.
 */
object ZWBorderTypeSerializer : KSerializer<String?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ZWBorderWidth", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String? {
        // Formats other than JSON read a plain string.
        if (decoder !is JsonDecoder) return decoder.decodeString()
        // An object or array here fails the cast with ClassCastException.
        val element = decoder.decodeJsonElement() as JsonPrimitive
        // For example, 2 becomes "2px" and "1.5pt" stays "1.5pt".
        return if (element.isString) element.content else element.content + "px"
    }

    /**
     * A null width is written as the empty string.
     */
    override fun serialize(encoder: Encoder, value: String?) = encoder.encodeString(value ?: "")
}
