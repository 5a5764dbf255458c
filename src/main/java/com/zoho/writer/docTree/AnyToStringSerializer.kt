/*
 * Lets a String field accept a JSON string or number and keep the literal's text, e.g. 12.50 is
 * read as "12.50"; writing always produces a JSON string.
 */
package com.zoho.writer.docTree

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

/**
 * Reads a JSON number or string as its text and writes the value back as a string.
 */
object AnyToStringSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AnyToString", PrimitiveKind.STRING)

    /**
     * Outside JSON it reads a plain string. In JSON an object or array fails the JsonPrimitive
     * cast, and a JSON null comes back as the text null.
     */
    override fun deserialize(decoder: Decoder): String =
        if (decoder is JsonDecoder) (decoder.decodeJsonElement() as JsonPrimitive).content else decoder.decodeString()

    override fun serialize(encoder: Encoder, value: String) = encoder.encodeString(value)
}
