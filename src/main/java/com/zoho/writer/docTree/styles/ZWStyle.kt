/*
 * Common contract for document styles: each has a type string and an optional TCAction list.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.docTree.ZWStylesSerializer
import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.json.Json

/**
 * ZWStylesSerializer handles both the encode and decode steps that clone relies on.
 */
@kotlinx.serialization.Serializable(ZWStylesSerializer::class)
interface ZWStyle {

    val type: String
    val tc: ZWArrayList<TCAction>?

    // Deep copy through a JSON round trip
    fun clone(): ZWStyle = Json.decodeFromString(ZWStyle.serializer(), Json.encodeToString(ZWStyle.serializer(), this))
}
