package com.zoho.writer.ds

import kotlinx.serialization.Serializable

/**
 * An insertion-ordered map, encoded as a plain map through ZWMapSerializer.
 */
@Serializable(with = ZWMapSerializer::class)
open class ZWMap<K, V>(val internalMap: LinkedHashMap<K, V> = linkedMapOf()) : MutableMap<K, V> by internalMap {
    override fun equals(other: Any?) = other is Map<*, *> && internalMap == other
    override fun hashCode() = internalMap.hashCode()
    override fun toString() = internalMap.toString()
}
