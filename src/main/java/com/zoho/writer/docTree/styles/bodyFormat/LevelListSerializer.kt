/*
 * Converts a ZWLevelListStyle to and from a map of string keys to list levels by delegating to a
 * ZWMapSerializer, wrapping the decoded map on read and writing its value on write.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import com.zoho.writer.ds.ZWMapSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
object LevelListSerializer : KSerializer<ZWLevelListStyle> {
    private val mapSerializer = ZWMapSerializer(String.serializer(), ZWListLevelSerializer)

    /**
     * Reusing the map's descriptor makes the style look like a plain map to formats, with no
     * wrapping object.
     */
    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun deserialize(decoder: Decoder): ZWLevelListStyle {
        return ZWLevelListStyle(mapSerializer.deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: ZWLevelListStyle) {
        mapSerializer.serialize(encoder, value.value)
    }
}
