/*
 * Serializes a ZWBulletStyle as a string-keyed map whose values go through ZWBulletSerializer, by
 * wrapping or unwrapping the map in its value property.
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
object BulletStyleSerializer : KSerializer<ZWBulletStyle> {
    private val mapSerializer =
        ZWMapSerializer(String.serializer(), ZWBulletSerializer)

    /**
     * Reusing the map's descriptor keeps the declared shape identical to what serialize writes.
     */
    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun deserialize(decoder: Decoder): ZWBulletStyle {
        return ZWBulletStyle(mapSerializer.deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: ZWBulletStyle) {
        mapSerializer.serialize(encoder, value.value)
    }
}
