package com.zoho.writer.zutils.network

/**
 * Request parameters, where one key may hold several values (addParams) or exactly one (put).
 */
class WriterPostParams<K, V> {
    private val params = LinkedHashMap<K, MutableList<V>>()

    val paramsKeys: Set<K>
        get() = params.keys

    fun addParams(key: K, value: V) {
        params.getOrPut(key) { ArrayList() }.add(value)
    }

    fun put(key: K, value: V) {
        params[key] = arrayListOf(value)
    }

    operator fun set(key: K, value: V) = put(key, value)

    fun getParams(key: K): List<V> = params[key] ?: emptyList()

    fun size(): Int = params.size
}
