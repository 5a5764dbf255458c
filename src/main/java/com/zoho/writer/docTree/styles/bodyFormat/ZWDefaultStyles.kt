/*
 * Models default styles: string-keyed paragraph and character style maps, with shape and table
 * settings kept as raw JSON.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import com.zoho.writer.docTree.styles.ZWDefaultParaStyle
import com.zoho.writer.docTree.styles.ZWDefaultTextStyle
import com.zoho.writer.ds.ZWMap
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Decoded input must carry shape and table, even as null; name is the only field that may be
 * omitted.
 */
@Serializable
data class ZWDefaultStyles @JvmOverloads constructor(
    val shape: JsonElement?,
    val para: ZWMap<String, ZWDefaultParaStyle>,
    val char: ZWMap<String, ZWDefaultTextStyle>,
    val name: String? = null,
    val table: JsonElement?
)
