/*
 * Encodes a ZWMap with the standard kotlinx map serializer built from the given key and value
 * serializers. Decoding reads a plain map and copies its entries into a new ZWMap.
 */
package com.zoho.writer.ds

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ZWMapSerializer<K, V>(kSerializer: KSerializer<K>, tSerializer: KSerializer<V>) :
    KSerializer<ZWMap<K, V>> {

    val mapSerializer = MapSerializer(kSerializer, tSerializer)

    /**
     * Sharing the map descriptor keeps the encoded form identical to an ordinary Map.
     */
    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun serialize(encoder: Encoder, value: ZWMap<K, V>) {
        mapSerializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): ZWMap<K, V> {
        return ZWMap<K, V>().apply {
            val map = mapSerializer.deserialize(decoder)
            this.putAll(map)
        }
    }
}
