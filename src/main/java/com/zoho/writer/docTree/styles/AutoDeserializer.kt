/*
 * Converts ZWAutoFieldPageNoStyle to and from JSON by hand, reading two input shapes for isauto
 * and al and always setting the field type to ZWAutoFieldType.autopno. Both directions work only
 * with a JSON encoder or decoder.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.utils.Utils
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

 object AutoDeserializer : KSerializer<ZWAutoFieldPageNoStyle> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ZWAutoFieldPageNoStyle") {}

    override fun deserialize(decoder: Decoder): ZWAutoFieldPageNoStyle {
        val jsonDecoder =
            decoder as? JsonDecoder ?: error("Can be deserialized only by JSON")
        val jsonElements = jsonDecoder.decodeJsonElement().jsonObject
        // A missing id falls back to Utils.getRandomString(5).
        val id = jsonElements["id"]?.jsonPrimitive?.content?:Utils.getRandomString(5)
        // Nested form: {"isauto":{"al":2}} yields isauto 0 and al 2, and any top-level al is
        // ignored.
        if(jsonElements["isauto"] is JsonObject && (jsonElements["isauto"] as JsonObject).containsKey("al")) {
            val alignment = (jsonElements["isauto"] as JsonObject)["al"]?.jsonPrimitive?.int
            return ZWAutoFieldPageNoStyle(id, 0, ZWAutoFieldType.autopno,alignment)
        }
        // Flat form: {"isauto":1,"al":3} yields isauto 1 and al 3; a missing isauto becomes 0 and
        // a missing al stays null.
        val isauto = jsonElements["isauto"]?.jsonPrimitive?.int ?: 0
        return ZWAutoFieldPageNoStyle(id, isauto, ZWAutoFieldType.autopno, jsonElements["al"]?.jsonPrimitive?.int)
    }


    override fun serialize(encoder: Encoder, value: ZWAutoFieldPageNoStyle) {
        val jsonEncoder = encoder as? JsonEncoder ?: error("Can be serialized only by JSON")
        jsonEncoder.encodeJsonElement(buildJsonObject {
            put("id",value.id)
            put("ftype",value.ftype.toString())
            // isauto is written as a string, which the flat read still accepts because
            // jsonPrimitive.int parses the primitive's content.
            put("isauto",value.isauto.toString())
            put("type",value.type)
            // al is left out when null.
            value.al?.let{put("al",it)}
        })
    }

}
