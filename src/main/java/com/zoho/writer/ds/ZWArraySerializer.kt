/*
 * Lets kotlinx.serialization treat ZWArrayList as an ordinary list. Serialize hands internalList
 * to the standard list serializer for the element type. Deserialize decodes a list and copies its
 * elements into a new ZWArrayList.
 */
package com.zoho.writer.ds

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ZWArraySerializer<E>(val elementSerializer: KSerializer<E>) : KSerializer<ZWArrayList<E>> {


    override fun serialize(encoder: Encoder, value: ZWArrayList<E>) {
        encoder.encodeSerializableValue(ListSerializer(elementSerializer), value.internalList)
    }



    override fun deserialize(decoder: Decoder): ZWArrayList<E> {
        val internalList = decoder.decodeSerializableValue(ListSerializer(elementSerializer))
        val zwArrayList = ZWArrayList<E>()
        // The backing list is filled directly, since decoding yields a plain List rather than a
        // ZWArrayList.
        zwArrayList.internalList.addAll(internalList)
        return zwArrayList
    }

    /**
     * Reusing the list descriptor keeps the encoded form identical to a plain List of E.
     */
    override val descriptor: SerialDescriptor = ListSerializer(elementSerializer).descriptor

}
