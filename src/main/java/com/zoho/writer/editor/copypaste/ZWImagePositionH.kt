/*
 * Serializable horizontal image position whose four fields all default to null when missing.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWImagePositionH (
    val from: String? = null,
    val type: String? = null,
    val alignVal: String? = null,
    val left: Double? = null
)
