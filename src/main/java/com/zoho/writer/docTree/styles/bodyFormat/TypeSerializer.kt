/*
 * Reads a width from JSON as a number, whether the input is a bare number or a string with a unit.
 * It drops every other character and writes the value back as a plain double.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

/**
 * Reads a width written as a number or as a string with a unit ("1px"); keeps the number.
 */
object TypeSerializer : KSerializer<Double?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BorderWidth", PrimitiveKind.DOUBLE)

    override fun deserialize(decoder: Decoder): Double? {
        // Formats other than JSON read a plain double.
        if (decoder !is JsonDecoder) return decoder.decodeDouble()
        val text = (decoder.decodeJsonElement() as JsonPrimitive).content
        // Keeps only digits, '.' and '-': "1px" gives 1.0, "-2.5pt" gives -2.5, and "px" or
        // "1.2.3" fail to parse and give null.
        return text.filter { it.isDigit() || it == '.' || it == '-' }.toDoubleOrNull()
    }

    /**
     * A null width is written as 0.0.
     */
    override fun serialize(encoder: Encoder, value: Double?) = encoder.encodeDouble(value ?: 0.0)
}
