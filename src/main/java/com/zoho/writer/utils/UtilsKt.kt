/*
 * Deep-copies a ZWTableCol array by encoding it to JSON with Utils.json and decoding a new array,
 * so the copy shares no element objects.
 */
@file:JvmName("UtilsKt")

package com.zoho.writer.utils

import com.zoho.writer.docTree.styles.ZWTableCol
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

// Deep copy through a JSON round trip
internal fun Array<ZWTableCol>.clone(): Array<ZWTableCol> {
    val stringAlias = Utils.json.encodeToString(this)
    return Utils.json.decodeFromString(stringAlias)
}
